/*
 * Image block view object: a URL and a flag for top alignment.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageVO(
    val url: String,
    val alignTop: Boolean
) : Parcelable
