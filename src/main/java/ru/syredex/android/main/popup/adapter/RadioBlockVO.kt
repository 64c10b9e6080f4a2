/*
 * A titled radio group in a popup form. Validation fails when nothing is checked, and showError
 * sets the disabled flag.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.popup.holder.SelectableItem

@Parcelize
data class RadioBlockVO(
    val title: String,
    val radios: List<RadioVO>,
    var disabled: Boolean = false
) : Parcelable, SelectableItem {

    override fun isInvalid(): Boolean = radios.none { it.isChecked }

    override fun showError(show: Boolean) {
        disabled = show
    }

    /**
     * For example, radios A and B with B checked give {title=B}; with several checked, only the
     * first in list order counts, and with none the answer is an empty string.
     */
    override fun toAnswer(no: String, yes: String): Map<String, Any> =
        mapOf(title to radios.firstOrNull { it.isChecked }?.text.orEmpty())
}
