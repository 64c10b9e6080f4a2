/*
 * Parcelable bundle of one fuel order's details: station, column, fuel and its price in kopecks,
 * order and fueling type, volume in milliliters and total sum in kopecks.
 */
package ru.syredex.android.carbox.meldetro.after_payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.after_payment.info.OrderType

@Parcelize
data class PaymentScreenArgs(
    val stationId: Long,
    val columnId: Long,
    val columnName: String,
    val fuelId: String,
    val fuelName: String,
    val fuelPriceInKopecks: Long,
    val orderType: OrderType,
    val fuelingType: FuelingType,
    val milliliters: Long,
    val sumInKopecks: Long,
) : Parcelable
