/*
 * Holds one payment history entry for the list, and is Parcelable so it can be passed in a Bundle
 * to the details screen. Money is in kopecks, fuel volume is in milliliters, and receiptUrl may be
 * null.
 */
package ru.syredex.android.carbox.meldetro.payment.history.adapter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.entity.gasstation.Location
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment

@Parcelize
data class PaymentHistoryItemVO(
    val id: String,
    val iconUrl: String,
    val brand: String,
    val date: String,
    val sumInKopecks: Long,
    val fuelName: String,
    val fuelPriceInKopecks: Long,
    val type: HistoryPayment.Type,
    val fueledInMilliliters: Long,
    val receiptUrl: String?,
    val address: String,
    val location: Location,
) : Parcelable
