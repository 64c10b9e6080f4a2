package ru.syredex.android.webview

/**
 * Действия и события, которыми обмениваются приложение и веб-страница.
 */
enum class WebViewAction(val value: String) {
  ACTION_OPEN_FINES_REGISTRATION("action_open_fines"),

  ACTION_OPEN_TAXES_REGISTRATION("action_open_taxes"),

  ACTION_OPEN_MAIN("action_open_main"),

  // -------------- Get Result -------------
  ACTION_NEXT_SCREEN("action_next_screen"),

  /** проверка разрешены ли уведомления **/
  ACTION_ARE_NOTIFICATIONS_ENABLED("action_are_notifications_enabled"),

  /** получает информацию о том, включен ли режим гибернации **/
  ACTION_GET_HIBERNATION_MODE_STATUS("action_get_hibernation_mode_status"),

  /** отправить push токен приложения **/
  ACTION_GET_AND_SEND_NOTIFICATION_TOKEN("action_get_and_send_notification_token"),

  /**
   * Событие загрузки содержимого web view.
   */
  EVENT_LOADED("event_loaded"),

  UNKNOWN("");

  companion object {
    /**
     * Получение предвустановленной константы из строки.
     * Если совпадений нет, возвращается [UNKNOWN].
     */
    fun fromValue(value: String?): WebViewAction {
      // A linear scan over all entries. A null or unmatched value returns UNKNOWN.
      for (action in values()) if (action.value == value) return action
      return UNKNOWN
    }
  }
}
