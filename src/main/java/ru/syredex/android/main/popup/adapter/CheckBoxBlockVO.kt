/*
 * A titled group of checkboxes in a popup form. As a SelectableItem it fails validation when no
 * box is checked, stores its own error flag, and answers with one map keyed by its title.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.popup.holder.SelectableItem

@Parcelize
data class CheckBoxBlockVO(
    val title: String,
    val checkBoxes: List<CheckBoxViewObject>,
    var isError: Boolean = false
) : Parcelable, SelectableItem {

    override fun isInvalid(): Boolean = checkBoxes.none { it.isChecked }

    override fun showError(show: Boolean) {
        isError = show
    }

    /**
     * For example, title T with A checked and B unchecked gives {T={A=yes, B=no}}, using the yes
     * and no strings passed in; when two boxes share a text, the later one wins.
     */
    override fun toAnswer(no: String, yes: String): Map<String, Any> =
        mapOf(title to checkBoxes.associate { it.text to if (it.isChecked) yes else no })
}
