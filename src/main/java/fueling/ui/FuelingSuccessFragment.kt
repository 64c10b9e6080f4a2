package fueling.ui

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.FuelingSuccessBinding
import app.ui.requireValue
import app.fragment.base.BaseMvpFragment2
import extensions.attachArgs
import info.InfoDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App
import java.text.SimpleDateFormat
import java.util.Locale

class FuelingSuccessFragment : BaseMvpFragment2<FuelingSuccessBinding>(), FuelingSuccessView {

    private val presenter by moxyPresenter {
        App.component().fuelingSuccessPresenter().apply {
            val bundle = requireArguments()
            // API 33 added a typed getParcelable. Older releases only have the untyped call, so
            // the value is cast, and a missing entry or one of another type gives null.
            val args = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", PaymentArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? PaymentArgs
            }
            // The presenter is created only after the arguments are read, so PaymentArgs must be
            // under "args_key" by the time the presenter is first requested.
            setPaymentArgs(args.requireValue())
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FuelingSuccessBinding.inflate(inflater, parent, false)

    override fun setupClickListeners() {
        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.btnDone.setOnClickListener(::onDoneClick)
        binding.btnReceipt.setOnClickListener(::onReceiptClick)
    }

    override fun showTime() {
        // Shows the device clock when showTime runs, in 24-hour form. It is not a time taken from
        // the payment.
        val formatTime = SimpleDateFormat("HH:mm", Locale.getDefault())
        binding.tvTime.text = formatTime.format(System.currentTimeMillis())
    }

    private fun onCloseClick(v: View) {
        presenter.onCloseClick()
    }

    /**
     * Done and close trigger the same presenter action.
     */
    private fun onDoneClick(v: View) {
        presenter.onCloseClick()
    }

    private fun onReceiptClick(v: View) {
        presenter.onReceiptClick()
    }

    override fun closeScreen() {
        // Finishes the whole host activity, not just this fragment. It does nothing once the
        // fragment is detached.
        activity?.finish()
    }

    override fun showFuelAmount(fuel: String, liters: String) {
        binding.tvFuelAmount.apply {
            setStartText(fuel)
            setEndText(liters)
        }
    }

    override fun showInfoDialog() {
        InfoDialogFragment().show(parentFragmentManager, null)
    }

    override fun showSum(sum: String) {
        binding.tvSum.text = sum
    }

    override fun showTitle(title: String) {
        binding.tvTitle.text = title
    }

    companion object {

        fun newInstance(args: PaymentArgs): FuelingSuccessFragment {
            return FuelingSuccessFragment().also { it.attachArgs(args) }
        }

    }
}
