/*
 * A titled popup block of check boxes, read from JSON; the checkBoxes list defaults to empty.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class CheckBoxBlockPopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "title") val title: String,
    @Json(name = "checkBoxes") val checkBoxes: List<CheckBoxPopupItem> = emptyList()
) : BasePopupItem()
