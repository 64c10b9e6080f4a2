/*
 * Parcelable argument holding a single date string, via kotlinx.parcelize.
 */
package ru.syredex.android.fines.details.info.inner.order.paid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderInfoPaidArgs(val date: String) : Parcelable
