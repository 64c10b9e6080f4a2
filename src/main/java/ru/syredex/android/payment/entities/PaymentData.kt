/*
 * Carries a payment between screens as a Parcelable. writeToParcel and PaymentDataCreator must
 * handle the fields in the same order with matching Parcel methods, so adding a field means
 * changing both. amount, sum and items are computed from the stored fields and are not parcelled
 * themselves.
 */
package ru.syredex.android.payment.entities

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.prepay.entity.PayeeInfo
import ru.syredex.android.prepay.entity.Person

/**
 * What the payment screens pay: the selected debts by kind, the payer and the amounts in kopecks.
 * A positive partialAmount replaces the full amount. Written by hand as Parcelable because
 * SbpPaymentData reads it through CREATOR.
 */
data class PaymentData(
    val fineIds: List<Long>,
    val uinIds: List<Long>,
    val taxIds: List<Long>,
    val debtType: DebtType,
    val payer: Person,
    val totalAmount: Long,
    val fee: Long,
    val paymentSystem: String?,
    val merchant: ActiveMerchantsResponse.Merchant?,
    val payees: List<PayeeInfo>,
    val partialAmount: Long = 0,
    val isTaxIpFssp: Boolean = false,
    val from: String? = null,
    val recurringCardId: Long? = null,
    val saveCard: Boolean? = null,
    val useBonuses: Boolean = false,
    val usePseudonative: Boolean? = null,
    var googlePayToken: String? = null,
    val discountAmount: Long = 0,
) : Parcelable {

    /**
     * For example, totalAmount 5000 with partialAmount 0 gives 5000, and with partialAmount 2000
     * gives 2000. A negative partialAmount also falls back to totalAmount.
     */
    val amount: Long
        get() = if (partialAmount > 0) partialAmount else totalAmount

    /**
     * The fee is added after the partial choice: partialAmount 2000 and fee 100 give 2100.
     * discountAmount is not subtracted here.
     */
    val sum: Long
        get() = amount + fee

    /**
     * A concatenation that keeps order and duplicates: fine ids, then uin ids, then tax ids.
     */
    val items: List<Long>
        get() = fineIds + uinIds + taxIds

    /** A payment needs at least one debt and a positive amount. */
    fun isValid(): Boolean = items.isNotEmpty() && amount > 0

    /**
     * PrepayModel tags its display rows with these three kinds.
     */
    enum class DocumentType {
        FINE,
        ORDER,
        TAX,
    }

    /**
     * No file descriptors are written, so no special contents are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the parcel layout that createFromParcel reads back. Swapping two
     * writes shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLongArray(fineIds.toLongArray())
        out.writeLongArray(uinIds.toLongArray())
        out.writeLongArray(taxIds.toLongArray())
        // debtType is written by name, so renaming a DebtType constant breaks reading parcels that
        // hold the old name.
        out.writeString(debtType.name)
        // payer is written with writeParcelable, and the creator requires it to be non-null on
        // read.
        out.writeParcelable(payer, flags)
        out.writeLong(totalAmount)
        out.writeLong(fee)
        out.writeString(paymentSystem)
        out.writeParcelable(merchant, flags)
        // writeList stores each element with a type tag, so each PayeeInfo must be a type Parcel
        // can write, such as a Parcelable.
        out.writeList(payees)
        out.writeLong(partialAmount)
        // Non-nullable booleans travel as 1 or 0 ints, and the creator compares them with 1.
        out.writeInt(if (isTaxIpFssp) 1 else 0)
        out.writeString(from)
        // writeValue tags the type and accepts null, which keeps the nullable Long and Booleans
        // distinct from false or zero.
        out.writeValue(recurringCardId)
        out.writeValue(saveCard)
        out.writeInt(if (useBonuses) 1 else 0)
        out.writeValue(usePseudonative)
        out.writeString(googlePayToken)
        out.writeLong(discountAmount)
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them.
     */
    class PaymentDataCreator : Parcelable.Creator<PaymentData> {
        /**
         * The class-loader overloads of readParcelable and readList are deprecated on newer
         * Android APIs, hence the suppression.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): PaymentData {
            // This class loader lets Parcel find the classes of Person, Merchant and PayeeInfo
            // when rebuilding them.
            val loader = PaymentData::class.java.classLoader
            // The !! operators throw if an id array, debtType or payer was written as null.
            // readValue results are cast back to the nullable Long and Boolean types that
            // writeValue stored.
            return PaymentData(
                fineIds = parcel.createLongArray()!!.toList(),
                uinIds = parcel.createLongArray()!!.toList(),
                taxIds = parcel.createLongArray()!!.toList(),
                debtType = DebtType.valueOf(parcel.readString()!!),
                payer = parcel.readParcelable<Person>(loader)!!,
                totalAmount = parcel.readLong(),
                fee = parcel.readLong(),
                paymentSystem = parcel.readString(),
                merchant = parcel.readParcelable(loader),
                payees = mutableListOf<PayeeInfo>().also { parcel.readList(it, loader) },
                partialAmount = parcel.readLong(),
                isTaxIpFssp = parcel.readInt() == 1,
                from = parcel.readString(),
                recurringCardId = parcel.readValue(loader) as Long?,
                saveCard = parcel.readValue(loader) as Boolean?,
                useBonuses = parcel.readInt() == 1,
                usePseudonative = parcel.readValue(loader) as Boolean?,
                googlePayToken = parcel.readString(),
                discountAmount = parcel.readLong(),
            )
        }

        /**
         * Required by Parcelable.Creator; the array slots start as null.
         */
        override fun newArray(size: Int): Array<PaymentData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = PaymentDataCreator()
    }
}
