/*
 * View object for one popup button. BasePopupItem fills both id and order with the item's
 * showOrder. Colours stay as unparsed strings, and action and event may be null.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.main.popup.item.ButtonPopupItem.ButtonStyle

@Parcelize
data class ButtonPopupVO(
    val id: Int,
    val order: Int,
    val text: String,
    val textColor: String,
    val backgroundColor: String,
    val action: String?,
    val event: String?,
    val style: ButtonStyle
) : Parcelable
