package ru.syredex.android.carbox.meldetro.payment.check

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.common.network.response.Bank

/**
 * One paid fuel order: money in kopecks, volume in milliliters; bank is set only for SBP.
 */
@Parcelize
data class PaymentArgs(
    val columnName: String,
    val fuelName: String,
    val fuelPriceInKopecks: Long,
    val fuelingType: FuelingType,
    val milliliters: Long,
    val sumInKopecks: Long,
    val method: MeldetroPaymentType.Method,
    val orderId: String,
    val bank: Bank?,
    val orderNumber: String,
) : Parcelable
