/*
 * Parcelable holder for a single Bundle named additionalData.
 */
package ru.syredex.android.carbox.meldetro.map

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeldetroArgs(
    val additionalData: Bundle,
) : Parcelable
