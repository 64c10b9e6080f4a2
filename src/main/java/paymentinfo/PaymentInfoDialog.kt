/*
 * Fragment arguments carry the fine id and the loaded payment info; newInstance writes them and
 * the two getters read them back each time they are used. onCreateView builds the layout in code,
 * and the button passes the same info to the prepay screen and then closes the sheet.
 */
package paymentinfo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.getMethodNameRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.formatAmount
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

/**
 * Card payment summary of one fine (amount, commission, total); its button starts the card
 * payment with the payment info already loaded.
 */
class PaymentInfoDialog : BottomSheetDialogFragment() {

    /**
     * Read from the arguments on every access; requireArguments throws if the dialog has no
     * arguments, and a missing key gives 0.
     */
    private val fineId: Long
        get() = requireArguments().getLong(KEY_FINE_ID)

    /**
     * From API 33 on, the typed getParcelable is used; older versions use the deprecated form with
     * a safe cast, where a value of another type gives null. A missing value gives null on both
     * paths.
     */
    private val paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(KEY_PAYMENT_INFO, GetPaymentInfoUseCase.PaymentInfoResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(KEY_PAYMENT_INFO) as? GetPaymentInfoUseCase.PaymentInfoResult
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = resources.getDimensionPixelSize(R.dimen.basic_150)
        val info = paymentInfo
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // With no payment info only the pay button is built, and the payment then starts with
            // a null startMethod.
            if (info != null) {
                addView(line(getString(R.string.payment_info_amount, formatAmount(info.amount, resources))))
                addView(line(getString(R.string.payment_info_commission, formatAmount(info.commission, resources))))
                addView(line(getString(R.string.payment_info_total, formatAmount(info.totalAmount, resources))))
            }
            addView(Button(context).apply {
                setText(R.string.payment_info_pay)
                // info is captured when the view is built, so the click passes the same object
                // that was shown.
                setOnClickListener { startCardPayment(info) }
            })
        }
    }

    private fun line(text: String): TextView = TextView(requireContext()).apply { this.text = text }

    private fun startCardPayment(info: GetPaymentInfoUseCase.PaymentInfoResult?) {
        startActivity(
            PrepayActivity.createDebtIntent(
                requireContext(),
                DebtType.FINE,
                fineIds = listOf(fineId),
                openFrom = OPEN_FROM,
                clickEvent = PaymentType.CARD.getMethodNameRes(),
                paymentType = PaymentType.CARD,
                startMethod = info,
            )
        )
        // Dismissed after the payment screen starts, so the summary does not stay open under it.
        dismiss()
    }

    companion object {
        /**
         * These keys link newInstance to the getters; changing one without the other leaves the
         * getters with nothing to read.
         */
        private const val KEY_FINE_ID = "extras_fineId"
        private const val KEY_PAYMENT_INFO = "extras_payment_info"
        /**
         * Passed as openFrom to the prepay intent.
         */
        private const val OPEN_FROM = "fine_details"

        /**
         * The arguments are set only here; a dialog created any other way has no fineId to read.
         */
        fun newInstance(fineId: Long, paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult) = PaymentInfoDialog().apply {
            arguments = bundleOf(KEY_FINE_ID to fineId, KEY_PAYMENT_INFO to paymentInfo)
        }
    }
}
