/*
 * Parcelable fueling modes that the after-payment presenters branch on.
 */
package ru.syredex.android.carbox.meldetro.after_payment.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class FuelingType: Parcelable {
    ORDER_BEFORE,
    TAKE_NOZZLE_BEFORE,
    GAS
}
