/*
 * Parcelable arguments for the photo pager: the photo strings, the pager type and the starting
 * position.
 */
package ru.syredex.android.common.ui.photo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoPagerArgs(
    val photos: List<String>,
    val type: PhotoPagerFragment.Type,
    val position: Int,
) : Parcelable
