/*
 * Inflates a bottom sheet whose two buttons run the same pay step. That step reads the payment
 * arguments, navigates to the payment destination in web mode and then dismisses the sheet.
 */
package ru.syredex.android.prepay.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.syredex.android.R
import ru.syredex.android.payment.PaymentFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

/** The auto-payment test's offer before a card payment: either answer goes on to pay by card. */
class FakeAutoPaymentBottomDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_fake_auto_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.btn_enable).setOnClickListener { pay() }
        view.requireViewById<View>(R.id.btn_skip).setOnClickListener { pay() }
    }

    @Suppress("DEPRECATION")
    private fun pay() {
        // requireArguments throws IllegalStateException when the fragment has no arguments. The
        // "payment_data" entry must be present, because the plain cast fails on null.
        // "extra_uin_info" may be absent or of another type, and then null is passed on.
        val args = requireArguments()
        findNavController().navigate(R.id.navigation_payment, PaymentFragment.createArguments(args.getParcelable<Parcelable>("payment_data") as PaymentData,
            args.getParcelable<Parcelable>("extra_uin_info") as? UinInfoNumberData, PaymentFragment.PaymentType.PAYMENT_TYPE_WEB))
        dismiss()
    }
}
