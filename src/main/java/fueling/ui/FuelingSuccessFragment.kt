/*
 * Shows the success screen after a fuelling payment: the title, sum, fuel and litres, and the
 * current time. The presenter is built from the PaymentArgs stored under "args_key" in the
 * arguments. It pushes data through setHeader, setPrice, showPlateInfo and showCheckmark. Button
 * clicks go to the presenter, which answers through close or showDetails.
 */
package fueling.ui

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.FuelingSuccessBinding
import app.ui.requireValue
import app.fragment.base.BaseMvpFragment2
import navigation.putArgs as attachArgs
import app.email.InfoDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App
import java.text.SimpleDateFormat
import java.util.Locale

class FuelingSuccessFragment : BaseMvpFragment2<FuelingSuccessBinding>(), FuelingSuccessView {

    private val presenter by moxyPresenter {
        App.appComponent().fuelingSuccessPresenter().apply {
            val bundle = requireArguments()
            // API 33 and later use the typed getParcelable. Older versions cast the untyped result
            // safely, so a wrong type yields null, which is then passed to requireValue.
            val args = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", PaymentArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? PaymentArgs
            }
            setArgs(args.requireValue())
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FuelingSuccessBinding.inflate(inflater, parent, false)

    override fun setupViews() {
        // Close and Done both call presenter.onClose, so they behave the same way.
        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.btnDone.setOnClickListener(::onDoneClick)
        binding.btnReceipt.setOnClickListener(::onReceiptClick)
    }

    override fun showCheckmark() {
        // The time shown is the device clock when showCheckmark runs, formatted in the default
        // locale.
        val formatTime = SimpleDateFormat("HH:mm", Locale.getDefault())
        binding.tvTime.text = formatTime.format(System.currentTimeMillis())
    }

    private fun onCloseClick(v: View) {
        presenter.onClose()
    }

    private fun onDoneClick(v: View) {
        presenter.onClose()
    }

    private fun onReceiptClick(v: View) {
        presenter.onDetails()
    }

    override fun close() {
        activity?.finish()
    }

    override fun showPlateInfo(fuel: String, liters: String) {
        binding.tvFuelAmount.apply {
            setStartText(fuel)
            setEndText(liters)
        }
    }

    override fun showDetails() {
        // The dialog is shown with a null tag through the parent fragment manager.
        InfoDialogFragment().show(parentFragmentManager, null)
    }

    override fun setPrice(sum: String) {
        binding.tvSum.text = sum
    }

    override fun setHeader(title: String) {

        binding.tvTitle.text = title
    }

    companion object {

        fun newInstance(args: PaymentArgs): FuelingSuccessFragment {
            // attachArgs is an import alias of putArgs. The presenter factory expects the args
            // under "args_key".
            return FuelingSuccessFragment().also { it.attachArgs(args) }
        }

    }
}
