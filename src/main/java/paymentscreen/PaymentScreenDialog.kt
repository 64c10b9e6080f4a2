/*
 * Hosts the payment-type picker in a bottom sheet. The screen arguments reach a child
 * PaymentTypesFragment, and the PaymentArgs it reports through PaymentTypesHost go to the parent
 * fragment manager before the sheet closes.
 */
package paymentscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import host.PaymentTypesHost
import meldetro.payment.types.PaymentTypesFragment
import navigation.putArgs
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs

/**
 * The sheet over the keypad where the payment method is chosen; the order it creates goes back to
 * the keypad screen as the "payment_request_key" result.
 */
class PaymentScreenDialog : BottomSheetDialogFragment(), PaymentTypesHost {

    /**
     * A bare container whose id the child transaction targets.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only on first creation, because after recreation the child manager restores the
        // fragment itself. The !! throws if "args_key" holds no parcel.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, PaymentTypesFragment.newInstance(requireArguments().getParcelable("args_key")!!))
                .commit()
        }
    }

    override fun openPaymentCheck(args: PaymentArgs) {
        // Set before dismiss so the result is already stored in the parent manager when the sheet
        // goes.
        parentFragmentManager.setFragmentResult("payment_request_key", bundleOf("argument_payment_request_result" to args))
        dismiss()
    }

    companion object {
        fun newInstance(args: PaymentScreenArgs): PaymentScreenDialog = PaymentScreenDialog().putArgs(args)
    }
}
