/*
 * Parcelable model of one auto-payment configuration: id, active state, StsInfo with plate number,
 * subject, amount choice and an optional card number. Every nested part is parcelable too, so the
 * whole object can be passed between screens.
 */
package ru.syredex.android.autopayment.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoPayment(
    val id: Long,
    val status: Status,
    val stsInfo: StsInfo,
    val subject: Subject,
    val amountSettings: AmountSettings,
    val cardNumber: String?
) : Parcelable {

    enum class Status {
        ACTIVE,
        INACTIVE
    }

    /**
     * The amount comes from this fixed set of three options rather than from free input.
     */
    enum class AmountOption {
        AMOUNT_500,
        AMOUNT_1000,
        AMOUNT_1500
    }

    @Parcelize
    data class StsInfo(
        val title: String,
        val subtitle: String,
        val plateNumber: String
    ) : Parcelable

    @Parcelize
    data class Subject(val displayName: String) : Parcelable

    /**
     * Mutable so the details screen can change the amount before saving the configuration.
     */
    @Parcelize
    data class AmountSettings(var selectedOption: AmountOption) : Parcelable
}
