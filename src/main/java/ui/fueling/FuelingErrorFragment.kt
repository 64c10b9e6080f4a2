/*
 * Shows a fueling or payment error screen. The presenter pushes the title, sum, fuel info and
 * error texts in through the view callbacks, and the buttons report clicks back to it. The
 * presenter comes from the app component and receives its screen arguments from the fragment
 * bundle when it is created. When the presenter reports a dismissal, the fragment posts an empty
 * fragment result under a request key, then calls l1 on the parent fragment manager with a screen
 * tag and 0.
 */
package ui.fueling

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import navigation.FragmentNavigator.putArgs
import app.fragment.base.BaseMvpFragment2
import databinding.FuelingErrorBinding
import extensions.requireValue as requireArgs
import ui.setTextOrHide
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorPresenter
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs
import ru.syredex.android.common.app.App

class FuelingErrorFragment : BaseMvpFragment2<FuelingErrorBinding>(), FuelingErrorView {

    /**
     * The lambda builds the presenter and sets its args before handing it over. requireArguments
     * throws if the fragment was created without a bundle.
     */
    private val presenter by MoxyKtxDelegate(mvpDelegate, FuelingErrorPresenter::class.java.name + ".presenter") {
        App.appComponent().fuelingErrorPresenter().apply {
            val bundle = requireArguments()
            // Only API 33 and later have the typed getParcelable. Older versions use the untyped
            // call with a safe cast, so a value of another type becomes null before it reaches
            // requireArgs.
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", FuelingErrorScreenArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? FuelingErrorScreenArgs
            }
            setArgs(requireArgs(parcelable))
        }
    }

    companion object Factory {
        fun newInstance(args: FuelingErrorScreenArgs): FuelingErrorFragment = FuelingErrorFragment().apply {
            putArgs(this, args)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FuelingErrorBinding = FuelingErrorBinding.inflate(inflater, container, false)

    override fun setupViews() {
        with(binding) {
            // The presenter decides what each click means. Confirm goes to onSupportClick and
            // cancel goes to onActionClick.
            btnConfirm.setOnClickListener { presenter.onSupportClick() }
            btnCancel.setOnClickListener { presenter.onActionClick() }
        }
    }

    override fun closeScreen() {
        // The result is posted before l1 runs, so a listener registered for this key in the parent
        // manager gets the empty bundle.
        setFragmentResult("fueling_error_request_key", Bundle.EMPTY)
        parentFragmentManager.popBackStack("FuelTypeFragment", 0)
    }

    override fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    override fun setSum(sum: String?) {
        binding.tvSum.setTextOrHide(sum)
    }

    override fun setFuelInfo(fuelName: String, fuelPriceInfo: String) {
        binding.fuelInfo.setStartText(fuelName)
        binding.fuelInfo.setEndText(fuelPriceInfo)
    }

    override fun setActionText(error: String?) {
        binding.tvError.setTextOrHide(error)
    }

    override fun setErrorMessage(message: String?) {
        binding.tvErrorMessage.setTextOrHide(message)
    }

    override fun retryPayment() {
        // This is the same sequence as the fueling dismissal, but it uses its own request key and
        // the calculation screen tag.
        setFragmentResult("payment_error_request_key", Bundle.EMPTY)
        parentFragmentManager.popBackStack("MeldetroCalculationFragment", 0)
    }
}
