/*
 * Carries the bank list, payment data and optional number, link, payment id and transaction id for
 * an SBP payment between Android components, serialising itself by hand through Parcelable.
 * writeToParcel and SbpPaymentDataCreator must keep the same field order, because a Parcel is read
 * back sequentially with no field names.
 */
package ru.syredex.android.prepay.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

data class SbpPaymentData(
    val banks: List<Bank>,
    val paymentData: PaymentData,
    val number: UinInfoNumberData?,
    val paymentLink: String? = null,
    val paymentId: Int? = null,
    val transactionId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The count goes first so the reader knows how many Bank records follow; an empty list
            // writes only 0.
            writeInt(banks.size)
            banks.forEach { bank ->
                bank.writeToParcel(this, flags)
            }
            paymentData.writeToParcel(this, flags)
            // A 0/1 marker precedes the nullable object, so a null number writes only 0 and the
            // reader then skips UinInfoNumberData entirely.
            if (number == null) {
                writeInt(0)
            } else {
                writeInt(1)
                number.writeToParcel(this, flags)
            }
            // writeString accepts null, so string fields need no presence marker.
            writeString(paymentLink)
            if (paymentId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(paymentId)
            }
            writeString(transactionId)
        }
    }

    class SbpPaymentDataCreator : Parcelable.Creator<SbpPaymentData> {
        override fun createFromParcel(parcel: Parcel): SbpPaymentData {
            return parcel.run {
                // Reads the count written first, then that many Bank entries in the same order.
                val banks = List(readInt()) {
                    parcelableCreator<Bank>().createFromParcel(this)
                }
                // Kotlin evaluates these arguments in source order, which keeps the reads aligned
                // with the write order above.
                SbpPaymentData(
                    banks = banks,
                    paymentData = PaymentData.CREATOR.createFromParcel(this),
                    number = if (readInt() == 0) null else UinInfoNumberData.CREATOR.createFromParcel(this),
                    paymentLink = readString(),
                    paymentId = if (readInt() == 0) null else readInt(),
                    transactionId = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<SbpPaymentData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SbpPaymentDataCreator()
    }
}
