/*
 * Hosts the fuel purchase flow in a bottom sheet. The presenter is built from the fragment's
 * arguments and drives the flow through view callbacks that swap child screens in R.id.content,
 * open a dialog or launch a payment. Sheet dragging, back and the close button all branch on which
 * child sits in R.id.content: fuel type and station pickers behave like an ordinary sheet, while
 * later screens route closing through the presenter. Results from the card and external app
 * launchers both flow back into presenter.onPaymentResult. A single alertDialog slot keeps at most
 * one error or confirm dialog on screen until hideProgress clears it.
 */
package app.meldetro.flow

import android.content.ActivityNotFoundException
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog as c_2
import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder


import app.ui.openUrl
import app.ui.orThrow

import ru.syredex.android.carbox.meldetro.before_payment.calculation.MeldetroCalculationFragment as CalculationFragment

import app.fueling.cancel.FuelingCancelFragment
import ui.fueling.FuelingErrorFragment

import moxy.ktx.moxyPresenter

import meldetro.check.view.MeldetroCheckPaymentFragment as PaymentCheckFragment
import meldetro.check.view.MeldetroCheckPaymentFragment as PaymentCheckStatusFragment
import payment.external.ExternalAppPaymentContract
import ui.afterpayment.PaymentInfoFragment as PaymentPageFragment
import fueling.ui.FuelingSuccessFragment as PaymentResultFragment
import fuelingprocess.FuelingProcessFragment

import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.MeldetroFlowPresenter
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypeFragment
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResultContract as MeldetroPaymentCardContract
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult
import ru.syredex.android.common.app.App

import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnFragment as FuelStationFragment

import navigation.putArgs
import ui.extensions.setOnBackPressedHandler
import ui.extensions.showFragment

class MeldetroFlowFragment : BaseFlowDialog(), MeldetroFlowView {

    companion object {
        /**
         * The presenter factory reads these args back from the arguments bundle, so a fragment
         * built without newInstance has nothing to pass to setArgs.
         */
        fun newInstance(args: FuelTypesScreenArgs): MeldetroFlowFragment {
            return MeldetroFlowFragment().apply {
                putArgs(args)
            }
        }
    }

    private var alertDialog: c_2? = null

    /**
     * Built by moxyPresenter from the app component, and given the screen args before the fragment
     * first uses it.
     */
    private val presenter: MeldetroFlowPresenter by moxyPresenter {
        App.appComponent().meldetroFlowPresenter().apply {
            val bundle = requireArguments()
            // API 33 has the typed getParcelable; older versions use the untyped call, where the
            // safe cast turns a value of another type into null.
            val args = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", FuelTypesScreenArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("args_key") as? FuelTypesScreenArgs
            }
            setArgs(args.orThrow())
        }
    }

    /**
     * Activity result launchers have to be registered before the fragment is created, which is why
     * they are initialized as fields.
     */
    private val paymentWebLauncher = registerForActivityResult(MeldetroPaymentCardContract()) { result ->
        deliverPaymentResult(result)
    }

    private val paymentLauncher = registerForActivityResult(ExternalAppPaymentContract()) { result ->
        deliverFuelPaymentResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On the fuel type and station screens the handler returns false and leaves the back press
        // alone; on every other screen the presenter handles it and true is returned.
        setOnBackPressedHandler {
            if (isFuelTypeShown()) {
                false
            } else {
                presenter.onBackPressed()
                true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.apply {
            // The sheet opens fully expanded so that a later drag can be caught by the callback
            // below.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The pickers skip this logic, so on them the sheet can be dragged and hidden
                    // normally.
                    if (isFuelTypeShown()) return
                    // Dragging stops at half height; reaching it expands the sheet back
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING ->
                            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        // On a screen outside isPaymentShown, such as the fueling process, pulling
                        // down snaps the sheet back and asks the presenter to close. On the
                        // calculation, result or check screens it only snaps back.
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            if (!isPaymentShown()) {
                                presenter.onCloseRequest()
                            }
                        }
                    }
                }
            })
        }

        // Runs only on first creation; after a restore the presenter keeps its state and
        // onViewReady is not repeated.
        if (savedInstanceState == null) {
            val root = viewBinding().root
            // If the root is already laid out, the presenter is told at once. Otherwise the
            // listener waits for the first layout and removes itself, so onViewReady runs once.
            if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                presenter.onViewReady()
            } else {
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        presenter.onViewReady()
                    }
                })
            }
        }

        setupCloseButton()
    }

    // region Actions
    override fun refreshFuelTypes() {
        // Forwarded only while the calculation screen is current; on any other screen the call
        // does nothing.
        val fragment = childFragmentManager.findFragmentById(R.id.content)
        if (fragment is CalculationFragment) {
            fragment.refreshFuelTypes()
        }
    }

    override fun refreshPaymentScreen() {
        val fragment = childFragmentManager.findFragmentById(R.id.content)
        if (fragment is CalculationFragment) {
            fragment.refreshPaymentScreen()
        }
    }

    override fun close() {
        dismiss()
    }

    override fun clearPaymentBackStack() {
        // The result is sent before the pop so listeners see it; flags 0 keeps the
        // "MeldetroCalculationFragment" entry and pops everything above it.
        childFragmentManager.setFragmentResult("payment_error_request_key", Bundle.EMPTY)
        childFragmentManager.popBackStack("MeldetroCalculationFragment", 0)
    }

    private fun deliverPaymentResult(result: PaymentResult?) {
        presenter.onPaymentResult(result!!)
    }

    private fun deliverFuelPaymentResult(result: PaymentResult?) {
        presenter.onPaymentResult(result!!)
    }
    // endregion

    // region Show screen
    override fun showFuelTypes(args: FuelTypesScreenArgs) {
        // Uses replace with its own back stack name instead of the showFragment helper used by the
        // other screens.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.content,
                FuelTypeFragment.newInstance(args)
            )
            .addToBackStack("FuelTypeFragment")
            .commit()
    }

    override fun showPaymentPage(args: PaymentArgs) {
        showFragment(childFragmentManager, fragment = PaymentPageFragment.newInstance(args))
    }

    override fun showPaymentCheck(args: PaymentArgs) {
        showFragment(childFragmentManager, fragment = PaymentCheckFragment.newInstance(args))
    }

    override fun showErrorDialog() {
        // The one slot is shared with showConfirmDialog, so this call is ignored while either
        // dialog is up.
        if (alertDialog != null) {
            return
        }

        // Neither back nor an outside tap can close it, so the user has to choose retry or cancel.
        alertDialog = MaterialAlertDialogBuilder(requireContext(), 2132083002)
            .setTitle(2132017371)
            .setPositiveButton(2132017372) { _, _ ->
                presenter.onErrorRetryClick()
            }
            .setNegativeButton(2132017233) { _, _ ->
                presenter.onErrorCancelClick()
            }
            .setCancelable(false)
            .create()
            .also {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
    }

    override fun showFuelingCancel(args: FuelingCancelScreenArgs) {
        showFragment(childFragmentManager, fragment = FuelingCancelFragment.newInstance(args))
    }

    override fun showFuelingError(args: FuelingErrorScreenArgs) {
        showFragment(childFragmentManager, fragment = FuelingErrorFragment.newInstance(args))
    }

    override fun openCardPayment(args: MeldetroPaymentCardArgs) {
        paymentWebLauncher.launch(args)
    }

    override fun openExternalApp(url: String, packageName: String) {
        try {
            // launch throws ActivityNotFoundException when nothing can handle the intent; the URL
            // is then opened through openUrl instead.
            paymentLauncher.launch(url to packageName)
        } catch (e: ActivityNotFoundException) {
            requireContext().openUrl(url)
        }
    }

    override fun showPaymentResult(args: PaymentArgs) {
        showFragment(childFragmentManager, fragment = PaymentResultFragment.newInstance(args))
    }

    override fun showFuelingProcess(args: PaymentArgs) {
        // A repeat call while the fueling process screen is already current leaves it as it is, so
        // no second copy is stacked.
        if (childFragmentManager.findFragmentById(R.id.content) is FuelingProcessFragment) return
        showFragment(childFragmentManager, fragment = FuelingProcessFragment.newInstance(args))
    }

    override fun showConfirmDialog() {
        if (alertDialog != null) return

        alertDialog = MaterialAlertDialogBuilder(requireContext(), 2132083002)
            .setTitle(2132017293)
            .setPositiveButton(2132017288) { _, _ ->
                presenter.onConfirmPositiveClick()
            }
            .setNegativeButton(2132018449) { _, _ ->
                presenter.onConfirmNegativeClick()
            }
            .setCancelable(false)
            .create()
            .also {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
    }

    /**
     * Dismisses whichever dialog holds the slot and frees it, so the next error or confirm dialog
     * can show.
     */
    override fun hideProgress() {
        alertDialog?.dismiss()
        alertDialog = null
    }
    // endregion

    // region Presenter
    fun sendPaymentArgs(args: PaymentArgs) {
        presenter.onPaymentArgsReceived(args)
    }

    /**
     * Calls the same presenter method that a pull-down outside the payment screens triggers.
     */
    fun loadFuelingStatus() {
        presenter.onCloseRequest()
    }

    fun retryLoad() {
        presenter.retryLoad()
    }
    // endregion

    // region Private methods
    private fun isFuelTypeShown(): Boolean {
        // The station column screen counts as part of the picker stage here.
        return when (childFragmentManager.findFragmentById(R.id.content)) {
            is FuelTypeFragment,
            is FuelStationFragment -> true
            else -> false
        }
    }

    /**
     * PaymentCheckStatusFragment and PaymentCheckFragment are aliases of one class, so the check
     * screen is matched once.
     */
    private fun isPaymentShown(): Boolean {
        return when (childFragmentManager.findFragmentById(R.id.content)) {
            is CalculationFragment,
            is PaymentResultFragment,
            is PaymentCheckStatusFragment -> true
            else -> false
        }
    }

    /**
     * The close button is looked up in the dialog window's decor view; if there is no dialog or no
     * such view, no listener is set.
     */
    private fun setupCloseButton() {
        dialog?.window
            ?.decorView
            ?.findViewById<View>(R.id.dialogClose)
            ?.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        // The button dismisses only while a picker is shown; on later screens a click does
        // nothing.
        when {
            isFuelTypeShown() -> dismiss()
        }
    }
    // endregion
}
