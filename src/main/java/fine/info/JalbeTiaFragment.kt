/*
 * Shows a partly paid fine with its paid and unpaid sums, discount badge, struck-through original
 * amount, last payment date, a clamped progress bar and a pay button. The Moxy presenter is built
 * lazily from the fragment arguments and drives the screen through fillFine, initPayButtons,
 * showProgress, showError, payment and showPayButtonError. The fragment also keeps its own copy of
 * the fine, read from the same arguments in onCreate, to show the amount on the pay buttons.
 * Pay-button events go back to the presenter through listeners set in fillFine and initPayButtons.
 */
package fine.info

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.JalbeTiaBinding
import app.ui.DateFormatter
import extensions.formatAmount
import app.ui.getMethodNameRes
import app.fragment.base.BaseMvpFragment2
import dialog.AlertDialogBuilder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.ProgressPayButton
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayActivity
import java.util.Locale

class JalbeTiaFragment : BaseMvpFragment2<JalbeTiaBinding>(), JalbeTiaView {

    /**
     * Created lazily by Moxy, so the presenter reads the fine from the arguments bundle itself
     * before the view is attached.
     */
    private val presenter by moxyPresenter {
        App.appComponent().partialJalbeTiaPresenter()
            .also { it.readFineFromBundle(arguments) }
    }

    /**
     * Интересующий штраф, содержащийся в аргументах
     */
    private var fine: Fine? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        JalbeTiaBinding.inflate(inflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelable. Older versions fall back to the untyped
        // call with a safe cast, so a missing key or a value that is not a Fine leaves fine null.
        fine = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("extra_fine", Fine::class.java)
            } else {
                it.getParcelable<Parcelable>("extra_fine") as? Fine
            }
        }
    }

    override fun fillFine(fine: Fine) {
        // Without a context, for example when the fragment is detached, nothing on the screen is
        // filled and no button listener is set.
        context?.let {
            with(binding) {
                tvDiscountBadge.isVisible = fine.isDiscountActive
                tvAmountWithoutDiscount.isVisible = fine.isDiscountActive

                // If there is no latest pay status or it has no date, 0L millis is passed to the
                // formatter.
                tvFinePaidDate.text = DateFormatter.format(fine.latestPayStatus?.date?.let { date -> DateFormatter.parseMillis(date) } ?: 0L, "dd.MM.yy")
                // The paid part is the full fine minus what is still to pay, e.g. 1000 - 250 =
                // 750.
                tvPaid.text = formatAmount(fine.fineAmount - fine.amountToPay, it.resources)
                tvUnpaid.text = formatAmount(fine.amountToPay, it.resources)
                tvAmountWithoutDiscount.text = formatAmount(fine.accrualOriginalAmount, it.resources)
                // The OR adds the strike-through flag and keeps the existing flags, so repeated
                // fillFine calls leave the same result.
                tvAmountWithoutDiscount.paintFlags = tvAmountWithoutDiscount.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                tvCurrentAmount.text = formatAmount(fine.fineAmount, it.resources)
                progressBar.setProgress(calculateProgress(fine))
                paybutton.apply {
                    // The listener is replaced on each fillFine call and forwards readiness and
                    // pay-data requests to the presenter.
                    setListener(object : ProgressPayButton.Listener {

                        override fun onReady() {
                            presenter.onViewReady()
                        }

                        override fun onRequestPayData() {
                            presenter.requestPayData()
                        }
                    })
                }
            }
        }
    }

    override fun initPayButtons(paymentTypes: PaymentTypesModel.PaymentTypes, partPaymentAvailable: Boolean, debtId: Long) {
        binding.paybutton.payButtonsView.apply {
            setPaymentTypes(paymentTypes, partPaymentAvailable)
            setTitle(getString(R.string.payButtonTitle).uppercase(Locale.ROOT), true)
            setSubtitle(getString(R.string.payButtonSubtitle))
            setBackgroundTint(R.color.orangePay)
            setRoundButtonType(RoundedButton.Type.START)
            setOnPaymentClickListener(object : PayButtonsView.OnPaymentClickListener {

                override fun onPaymentClick(type: PaymentType, partialEnabled: Boolean) {
                    presenter.onPaymentTypeSelected(type, partialEnabled)
                }

            })
            context?.let {
                // The amount comes from the fragment's own fine, not from the presenter; it shows
                // 0 if the arguments had no Fine.
                setAmount(formatAmount(fine?.amountToPay ?: 0L, it.resources))
            }
        }
        // Set only after the payment types, texts and click listener are configured.
        binding.paybutton.setType(ProgressPayButton.Type.SUCCESS)
    }

    override fun showError(message: String?, errorCode: Int?, isFirstTry: Boolean) {
        // The button is reset only on the first try. The message falls back to the generic network
        // error string when null.
        if (isFirstTry) binding.paybutton.reset()
        binding.paybutton.setErrorMessage(message ?: context?.getString(R.string.genericNetworkError))
        binding.paybutton.setErrorCode(errorCode)
        binding.paybutton.setType(ProgressPayButton.Type.ERROR)
    }

    override fun showProgress() {
        binding.paybutton.setType(ProgressPayButton.Type.LOADING)
    }

    /**
     * Opens prepayment for this single fine, then finishes the host activity so this screen is
     * gone once the new one starts.
     */
    override fun payment(fineId: Long, openFrom: String, type: PaymentType) {
        activity?.let {
            startActivity(
                PrepayActivity.createDebtIntent(
                    context = it,
                    debtType = DebtType.FINE,
                    fineIds = listOf(fineId),
                    openFrom = openFrom,
                    clickEvent = type.getMethodNameRes(),
                    paymentType = type,
                )
            )
            it.finish()
        }
    }

    /**
     * The dialog ignores the back press and outside touches, so only the Close button dismisses
     * it.
     */
    override fun showPayButtonError(message: Int) {
        activity?.let {
            AlertDialogBuilder(it)
                .setTitle(R.string.errorConfirmFineDialogTitle)
                .setMessage(message)
                .setPositiveButton(R.string.close) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
                .apply {
                    setCanceledOnTouchOutside(false)
                    show()
                }
        }
    }

    /**
     * Converts the unpaid share into a paid percentage, clamped to 10..90. Example: 250 of 1000
     * unpaid gives 25, then 100 - 25 = 75. A fully paid fine gives 100, clamped to 90. A
     * fineAmount of 0 with something unpaid divides to Infinity, toInt gives Int.MAX_VALUE, and
     * the result clamps to 10.
     */
    private fun calculateProgress(fine: Fine) = (100 - ((fine.amountToPay.toDouble() / fine.fineAmount * 100).toInt())).coerceIn(10, 90)

    companion object {

        // The bundle must hold the Fine under "extra_fine" for onCreate to find it.
        fun newInstance(bundle: Bundle): JalbeTiaFragment = JalbeTiaFragment().apply { arguments = bundle }
    }

}
