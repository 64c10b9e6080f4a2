/*
 * One radio option. isChecked is a var so the selection can change in place, and order carries the
 * item's showOrder.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RadioVO(
    val id: Int,
    val order: Int,
    val text: String,
    var isChecked: Boolean
) : Parcelable
