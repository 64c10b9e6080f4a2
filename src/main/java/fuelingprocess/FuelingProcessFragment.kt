/*
 * Fragment that writes a header, title, subtitle and a plate-and-amount line pushed by its Moxy
 * presenter into bound views; the presenter takes its PaymentArgs from the fragment arguments.
 */
package fuelingprocess

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.FuelingProcessBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.orThrow
import moxy.ktx.moxyPresenter
import navigation.putArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App

class FuelingProcessFragment : BaseMvpFragment2<FuelingProcessBinding>(), FuelingProcessView {

    /**
     * The factory runs only when Moxy has no stored presenter, so setArgs is called once, not on
     * every recreation of the fragment.
     */
    private val presenter by moxyPresenter {
        App.appComponent().fuelingProcessPresenter().apply {
            // newInstance hands the args to putArgs, and this read expects them under args_key, so
            // both must use the same key.
            @Suppress("DEPRECATION")
            setArgs(requireArguments().getParcelable<PaymentArgs>("args_key").orThrow())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FuelingProcessBinding.inflate(inflater, container, false)

    override fun setHeader(header: String) {
        binding.tvHeader.text = header
    }

    override fun showPlateInfo(plate: String, amount: String) {
        binding.tvFuelAmount.setStartText(plate)
        binding.tvFuelAmount.setEndText(amount)
    }

    override fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    override fun setSubtitle(subtitle: String) {
        binding.tvSubtitle.text = subtitle
    }

    companion object {
        fun newInstance(args: PaymentArgs) = FuelingProcessFragment().putArgs(args)
    }
}
