/*
 * One shared Titles instance holds the config link titles; LinkIds returns these strings as link
 * ids, so editing a title changes which link is found.
 */
package appconfig

object LinkTitles {

    private val titles = Titles()

    fun titles(): Titles = titles

    class Titles {
        val licenseAgreement = "Лицензионное соглашение"
        val pdn = "Политика обработки персональных данных"
        val personalData = "Согласие на обработку персональных данных"
        val galmelorNotifications = "Уведомления о полисах"
        val notifications = "Уведомления"
        val support = "Поддержка"
        val newRequest = "Новое обращение"
        val meldetroOffer = "Оферта сервиса оплаты топлива"
        val meldetroGasFillingRules = "Правила заправки"
    }
}
