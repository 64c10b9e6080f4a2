/*
 * View object for a row of popup buttons, built from each button item's data.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ButtonBlockVO(
    val buttons: List<ButtonPopupVO>
) : Parcelable
