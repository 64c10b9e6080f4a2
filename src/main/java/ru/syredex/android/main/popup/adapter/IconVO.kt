/*
 * Icon block view object: an image URL and an optional colour string.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconVO(
    val url: String,
    val color: String?
) : Parcelable
