/*
 * Reads payment data, optional UIN data, a payment type, an id and a transaction id from the
 * fragment's arguments, then navigates straight to the web, Google Pay or SBP payment screen.
 * Callers build those arguments with createArguments, whose keys match the ones read in
 * openPaymentScreen. Navigation runs only on first creation, not when the fragment is restored
 * from saved state.
 */
package ru.syredex.android.payment

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.syredex.android.R
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.googlepay.PaymentGoogleFragment
import ru.syredex.android.payment.sbp.PaymentSbpFragment
import ru.syredex.android.payment.web.PaymentWebFragment
import ru.syredex.android.uin.entity.UinInfoNumberData

class PaymentFragment : Fragment() {

    /**
     * Chooses the destination in openPaymentScreen and travels through the arguments as a
     * Serializable enum.
     */
    enum class PaymentType {
        PAYMENT_TYPE_WEB, PAYMENT_TYPE_GOOGLE_PAY, PAYMENT_TYPE_SBP
    }

    private fun openPaymentScreen() {
        // When arguments is null the block is skipped and the elvis throws
        // IllegalArgumentException; a return inside the block leaves the method without throwing.
        arguments?.run {
            // API 33 and above use the typed overload; older versions cast the untyped result,
            // which gives null if the stored value has another type.
            val paymentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(EXTRA_PAYMENT_DATA, PaymentData::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(EXTRA_PAYMENT_DATA) as? PaymentData
            }
            val uinInfoNumberData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(EXTRA_PAYMENT_UIN, UinInfoNumberData::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(EXTRA_PAYMENT_UIN) as? UinInfoNumberData
            }
            // A hard cast, so a missing or wrongly typed type extra throws here, before the
            // validity check.
            val paymentType =
                getSerializable(EXTRA_PAYMENT_TYPE) as PaymentType
            // Gives 0 when no id was stored, including when createArguments received a null
            // paymentId.
            val paymentId = getInt(EXTRA_PAYMENT_ID)
            val transactionId = getString(EXTRA_PAYMENT_TRANSACTION_ID)

            // Absent or invalid payment data ends the method without navigating.
            if (paymentData == null || !paymentData.isValid()) return

            when (paymentType) {
                PaymentType.PAYMENT_TYPE_GOOGLE_PAY -> {
                    findNavController().navigate(
                        R.id.action_payment_to_paymentGoogle,
                        PaymentGoogleFragment.create(paymentData, uinInfoNumberData),
                    )
                }

                PaymentType.PAYMENT_TYPE_WEB -> {
                    findNavController().navigate(
                        R.id.action_payment_to_paymentWeb,
                        PaymentWebFragment.createArguments(paymentData, uinInfoNumberData),
                    )
                }

                PaymentType.PAYMENT_TYPE_SBP -> {
                    // Only the SBP destination receives the payment id and transaction id.
                    findNavController().navigate(
                        R.id.action_payment_to_paymentSbp,
                        PaymentSbpFragment.createArguments(
                            paymentData = paymentData,
                            data = uinInfoNumberData,
                            paymentId = paymentId,
                            transactionId = transactionId,
                        )
                    )
                }
            }
        } ?: throw IllegalArgumentException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the fragment is being recreated, so navigation is skipped
        // rather than repeated.
        if (savedInstanceState != null) return
        openPaymentScreen()
    }

    companion object Factory {

        private const val EXTRA_PAYMENT_DATA = "extra_payment_data"
        private const val EXTRA_PAYMENT_UIN = "extra_payment_uin"
        private const val EXTRA_PAYMENT_TYPE = "extra_payment_type"
        private const val EXTRA_PAYMENT_ID = "extra_payment_id"
        private const val EXTRA_PAYMENT_TRANSACTION_ID = "extra_payment_transaction_id"

        /**
         * Nullable extras are stored as null entries rather than left out.
         */
        fun createArguments(
            paymentData: PaymentData,
            uinInfoNumberData: UinInfoNumberData? = null,
            paymentType: PaymentType,
            paymentId: Int? = null,
            transactionId: String? = null,
        ) = bundleOf(
            EXTRA_PAYMENT_DATA to paymentData,
            EXTRA_PAYMENT_UIN to uinInfoNumberData,
            EXTRA_PAYMENT_TYPE to paymentType,
            EXTRA_PAYMENT_ID to paymentId,
            EXTRA_PAYMENT_TRANSACTION_ID to transactionId,
        )
    }
}
