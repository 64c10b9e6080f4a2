/*
 * Text block view object: the text, an optional colour string, a size, and TextPopupItem's weight
 * and alignment enums, copied by BasePopupItem.data.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.main.popup.item.TextPopupItem.TextAlignment
import ru.syredex.android.main.popup.item.TextPopupItem.TextWeight

@Parcelize
data class TextVO(
    val text: String,
    val color: String?,
    val size: Float,
    val weight: TextWeight,
    val alignment: TextAlignment
) : Parcelable
