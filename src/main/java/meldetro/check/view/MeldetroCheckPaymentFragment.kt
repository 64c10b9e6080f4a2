/*
 * Shows a payment-check screen inside a parent flow fragment and forwards its events to a Moxy
 * presenter. The presenter comes from the app component and is given PaymentArgs read from this
 * fragment's arguments. The view methods fill the title, body and fuel price fields, and
 * navigation calls go to a MeldetroFlowFragment parent. onResume and onPause tell the presenter
 * when the screen is shown or hidden.
 */
package meldetro.check.view

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.meldetro.flow.MeldetroFlowFragment
import app.binding2.IndicatorInfoBinding
import app.ui.requireArgument
import app.fragment.base.BaseMvpFragment2
import moxy.ktx.MoxyKtxDelegate
import navigation.FragmentNavigator
import ru.syredex.android.carbox.meldetro.payment.check.MeldetroCheckPaymentPresenter
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App

class MeldetroCheckPaymentFragment : BaseMvpFragment2<IndicatorInfoBinding>(), MeldetroCheckPaymentView {

    /**
     * Moxy runs this factory block only when it creates the presenter under this tag, so the
     * arguments are read at that moment.
     */
    private val presenter: MeldetroCheckPaymentPresenter by MoxyKtxDelegate(
        mvpDelegate,
        MeldetroCheckPaymentPresenter::class.java.name + ".presenter"
    ) {
        App.appComponent()
            .meldetroCheckPaymentPresenter()
            .apply {
                val bundle = requireArguments()
                // Android 33 added the typed getParcelable. Older versions use the untyped call
                // with a safe cast, so a value of another type becomes null.
                val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("args_key", PaymentArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("args_key") as? PaymentArgs
                }
                setPaymentArgs(parcelable.requireArgument())
            }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): IndicatorInfoBinding {
        return IndicatorInfoBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.ivBack.setOnClickListener { presenter.onBackClick() }
    }

    override fun showBackButton() {
        binding.ivBack.visibility = View.VISIBLE
    }

    override fun showTitle(title: String) {
        binding.detailText.text = title
    }

    override fun showBody(body: String) {
        binding.subtitleText.text = body
    }

    override fun showFuelPrice(fuelName: String, fuelPriceInfo: String) {
        with(binding.pointSeparatedText) {
            setStartText(fuelName)
            setEndText(fuelPriceInfo)
        }
    }

    /**
     * Does nothing unless the parent is a MeldetroFlowFragment. Closing the flow here means asking
     * that parent to retry loading.
     */
    override fun closeParentFlow() {
        (parentFragment as? MeldetroFlowFragment)?.retryLoad()
    }

    /**
     * Nothing happens unless the parent is a MeldetroFlowFragment, as with closeParentFlow.
     */
    override fun openPaymentResult(args: PaymentArgs) {
        (parentFragment as? MeldetroFlowFragment)?.sendPaymentArgs(args)
    }

    override fun onResume() {
        super.onResume()
        onShown()
    }

    /**
     * onHidden runs before super.onPause, the reverse of the order in onResume, so the presenter
     * hears about it while the fragment is still resumed.
     */
    override fun onPause() {
        onHidden()
        super.onPause()
    }

    fun onShown() {

        presenter.onShown()
    }

    fun onHidden() {
        presenter.onHidden()
    }

    companion object {

        /**
         * Create the fragment this way, since the presenter needs PaymentArgs in the arguments.
         */
        fun newInstance(args: PaymentArgs): MeldetroCheckPaymentFragment {
            return MeldetroCheckPaymentFragment().apply { FragmentNavigator.setArgs(this, args) }
        }
    }
}
