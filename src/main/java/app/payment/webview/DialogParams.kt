/*
 * Holds the text for a dialog: a title, an optional message and a positive button label.
 */
package app.payment.webview

data class DialogParams(
    val title: String,
    val message: String?,
    val positiveBtn: String
)
