package app.ui.holder

/**
 * Контейнер данных для элемента с индикацией загрузки
 */
data class ProgressVO(

    /** УИД */
    val id: Long,
    /** Прогресс */
    val progress: Int

) {
    /**
     * Empty companion, so extensions can be declared on ProgressVO.Companion.
     */
    companion object
}
