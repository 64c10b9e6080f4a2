/*
 * Base for the screens shown before payment. A Moxy presenter is built from the app component on
 * first use and given the CalculationScreenArgs stored under "args_key". Both button clicks are
 * forwarded to that presenter. Subclasses override showDetails to fill the shared layout, and call
 * showCalculation to push the calculation screen.
 */
package meldetro.paymentinfo

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.meldetro.flow.MeldetroFlowFragment
import app.binding2.ScreenBinding
import app.ui.orThrow
import navigation.navigateTo
import app.fragment.base.BaseMvpFragment2
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.calculation.MeldetroCalculationFragment
import ru.syredex.android.carbox.meldetro.before_payment.info.BeforePaymentInfoPresenter
import ru.syredex.android.common.app.App

abstract class BeforePaymentInfoFragment :
    BaseMvpFragment2<ScreenBinding>(),
    BeforePaymentView
{
    // The arguments are read only when the presenter is created. requireArguments throws if the
    // fragment has no arguments bundle, so the bundle must be set before this point.
    private val presenter by moxyPresenter {
        App.appComponent().beforePaymentInfoPresenter().also { presenter ->
            val bundle = requireArguments()
            // On API 33 and above, the typed getParcelable overload is used. Older versions use
            // the untyped overload with a safe cast, so a stored value of another type becomes
            // null.
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", CalculationScreenArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? CalculationScreenArgs
            }
            presenter.setArgs(parcelable.orThrow())
        }
    }

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    override fun setupViews() {
        binding.run {
            firstButton.run {
                setOnClickListener(::onFirstButtonClick)
                // Only firstButton is made visible here; secondButton keeps whatever visibility
                // the layout gives it.
                visibility = View.VISIBLE
            }
            secondButton.setOnClickListener(::onSecondButtonClick)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ScreenBinding {
        // attachToParent is false, so the fragment framework attaches the inflated view itself.
        return ScreenBinding.inflate(inflater, parent, false)
    }

    // Acts only when the parent is MeldetroFlowFragment; under any other parent nothing happens.
    override fun closeParentScreen() {
        (parentFragment as? MeldetroFlowFragment)?.loadFuelingStatus()
    }

    private fun onFirstButtonClick(view: View) {
        presenter.onFirstButtonClick()
    }

    private fun onSecondButtonClick(view: View) {
        presenter.onSecondButtonClick()
    }

    protected fun showCalculation(args: CalculationScreenArgs) {
        // The screen is pushed under the fixed tag "MeldetroCalculationFragment".
        navigateTo(fragment = MeldetroCalculationFragment.newInstance(args), tag = "MeldetroCalculationFragment")
    }
}
