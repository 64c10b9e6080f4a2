/*
 * Hosts the receipt screen: createIntent packs a document URL, debt id, debt type and file type
 * into string and long extras. onCreate then hands those extras unchanged to ReceiptFragment as
 * its arguments, and ReceiptPresenter.restoreState reads them back by the same keys.
 */
package ru.syredex.android.receipt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import receipt.ReceiptFragment
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType

class ReceiptActivity : AppCompatActivity(R.layout.receipt_activity) {

    /**
     * Each constant carries the string stored in the intent extra, and fromValue maps that string
     * back, so "pdf" yields FINE.
     */
    enum class FileType(val value: String) : Parcelable {
        PAYMENT("payment"),
        FINE("pdf");

        override fun describeContents() = 0

        /**
         * Parcels by constant name rather than by value, so CREATOR must rebuild the constant with
         * valueOf on that same name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FileType> = object : Parcelable.Creator<FileType> {
                override fun createFromParcel(parcel: Parcel): FileType = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<FileType?> = arrayOfNulls(size)
            }

            /**
             * Any string that matches no constant's value falls back to PAYMENT.
             */
            fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: PAYMENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it itself and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(R.id.fragmentContainerLayout, ReceiptFragment::class.java, intent.extras, null)
            }.commit()
        }
    }

    companion object {

        fun createIntent(
            context: Context,
            url: String,
            debtId: Long,
            type: DebtType,
            fileType: FileType = FileType.PAYMENT,
        ): Intent {
            return Intent(context, ReceiptActivity::class.java).apply {
                putExtra("extra_pdf_url", url)
                putExtra("extra_id", debtId)
                putExtra("extra_type", type.value)
                putExtra("extra_file_type", fileType.value)
            }
        }
    }
}
