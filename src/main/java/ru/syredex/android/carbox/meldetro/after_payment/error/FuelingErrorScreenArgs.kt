/*
 * Parcelable input for the fueling error screen, where sumInKopecks may be null and is shown only
 * for PAYMENT_ERROR.
 */
package ru.syredex.android.carbox.meldetro.after_payment.error

import android.os.Parcelable
import ui.fueling.ErrorType
import kotlinx.parcelize.Parcelize

@Parcelize
data class FuelingErrorScreenArgs(
    val errorType: ErrorType,
    val title: String,
    val fuelName: String,
    val fuelPriceInfo: String,
    val sumInKopecks: Long?,
    val errorMessage: String,
) : Parcelable
