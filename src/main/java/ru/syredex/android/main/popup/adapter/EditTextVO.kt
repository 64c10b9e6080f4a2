/*
 * A titled text field in a popup form. Text starts empty, a blank value (including spaces only)
 * fails validation, and the answer maps the title to the text exactly as entered.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.popup.holder.SelectableItem

@Parcelize
data class EditTextVO(
    val title: String,
    val hint: String?,
    var text: String = "",
    var isError: Boolean = false
) : Parcelable, SelectableItem {

    override fun isInvalid(): Boolean = text.isBlank()

    override fun showError(show: Boolean) {
        isError = show
    }

    override fun toAnswer(no: String, yes: String): Map<String, Any> = mapOf(title to text)
}
