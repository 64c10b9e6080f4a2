/*
 * Enumerates the three modes the payment web view screen runs in, and makes them Parcelable by
 * writing each constant's name so they can be carried inside intent extras.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import android.os.Parcel
import android.os.Parcelable

enum class MeldetroPaymentCardScreenType : Parcelable {
    PAYMENT,
    ADD_CARD_ONBOARDING,
    ADD_CARD_PROFILE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ScreenTypeCreator : Parcelable.Creator<MeldetroPaymentCardScreenType> {
        override fun createFromParcel(source: Parcel): MeldetroPaymentCardScreenType {
            // Reads back the name that writeToParcel wrote; a null or unknown name throws instead
            // of falling back to a default.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<MeldetroPaymentCardScreenType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeldetroPaymentCardScreenType> = ScreenTypeCreator()
    }
}
