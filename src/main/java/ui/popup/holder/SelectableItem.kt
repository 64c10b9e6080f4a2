package ui.popup.holder

/**
 * A survey block of the custom popup: it checks its own answer, marks itself and gives its answer
 * for sending; [toAnswer] gets the texts for an unchecked and a checked box.
 */
interface SelectableItem {

    fun isInvalid(): Boolean

    fun showError(show: Boolean)

    fun toAnswer(no: String, yes: String): Map<String, Any>
}
