/*
 * Lists the outcomes the payment screen returns to its caller, and parcels each one as its
 * constant name so it can be placed in a result intent.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import android.os.Parcel
import android.os.Parcelable

enum class PaymentResult : Parcelable {
    FAIL,
    SUCCESS,
    CANCEL;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ResultCreator : Parcelable.Creator<PaymentResult> {
        override fun createFromParcel(source: Parcel): PaymentResult {
            // Throws if the stored name is null or does not match a constant.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentResult> = ResultCreator()
    }
}
