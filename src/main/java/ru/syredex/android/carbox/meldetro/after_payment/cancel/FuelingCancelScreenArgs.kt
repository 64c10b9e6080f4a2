/*
 * Parcelable argument of the cancel screen: the order sum in kopecks.
 */
package ru.syredex.android.carbox.meldetro.after_payment.cancel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FuelingCancelScreenArgs(
    val sumInKopecks: Long,
) : Parcelable
