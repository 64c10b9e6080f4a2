/*
 * Runs a Google Pay payment as a presenter-driven screen. The presenter is created with the
 * fragment arguments built by create. It then calls back to show or hide a loading sheet, to move
 * to the pre-success, success or error destinations, or to show an error dialog. The pre-success
 * and success destinations are tagged PaymentType.GOOGLEPAY. A cancelled payment is reported to
 * the parent as a fragment result rather than through navigation.
 */
package ru.syredex.android.payment.googlepay

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.fragment.base.BaseMvpFragment
import dialog.AlertDialogBuilder
import googlepayview.PaymentGoogleView
import app.base2.BottomSheetNavigator
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.error.PaymentErrorFragment
import ru.syredex.android.payment.presuccess.PaymentPreSuccessFragment
import ru.syredex.android.payment.success.PaymentSuccessFragment
import ru.syredex.android.uin.entity.UinInfoNumberData
import app.ui.getErrorMessage

class PaymentGoogleFragment :
    BaseMvpFragment(R.layout.payment_google_fragment),
    PaymentGoogleView {

    companion object PaymentGoogleArgs {

        fun create(
            paymentData: PaymentData,
            numberInfo: UinInfoNumberData?
        ) = bundleOf(
            "extra_payment_data" to paymentData,
            "extra_payment_number_info" to numberInfo
        )

    }

    private val presenterDelegate =
        MoxyKtxDelegate(mvpDelegate, PaymentGooglePresenter::class.java.name + ".presenter") {
            // The presenter receives the arguments bundle as is, which may be null.
            App.appComponent()
                .paymentGooglePresenter()
                .also { it.restoreArguments(arguments) }
        }

    private val presenter: PaymentGooglePresenter by presenterDelegate

    override fun View.onViewBound() {
        // The toolbar must exist in the layout; the !! throws otherwise. Clearing the navigation
        // icon removes the toolbar's up arrow.
        with(findViewById<Toolbar>(R.id.toolbar)!!) {
            setTitle(R.string.payment_title_half)
            navigationIcon = null
        }
    }

    override fun shouldInterceptBack(): Boolean {
        // Returning false lets the back press proceed normally; renderResponseAmount only runs
        // first as a side effect.
        presenter.renderResponseAmount()
        return false
    }

    override fun showLoading() {
        // Loading and dismissal both use childFragmentManager, so they must be paired on the same
        // manager.
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun hideLoading() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun openPreSuccess(
        paymentData: PaymentData,
        transactionId: String,
        numberInfo: UinInfoNumberData?
    ) {
        navigateTo(R.id.openPreSuccess, PaymentPreSuccessFragment.createArgs(paymentData, transactionId, numberInfo, PaymentType.GOOGLEPAY))
    }

    override fun openPaymentSuccess(
        paymentData: PaymentData,
        transactionId: String,
        numberInfo: UinInfoNumberData?
    ) {
        navigateTo(R.id.openPaymentSuccess, PaymentSuccessFragment.createArguments(paymentData, transactionId, numberInfo, PaymentType.GOOGLEPAY))
    }

    override fun openPaymentError(
        paymentData: PaymentData,
        transactionId: String?,
        errorName: String?,
        errorMessage: String?,
        numberInfo: UinInfoNumberData?
    ) {
        // Arguments are built with PaymentErrorFragment.create, so their keys match those that the
        // error screen's presenter receives.
        navigateTo(R.id.openPaymentError, PaymentErrorFragment.create(paymentData, transactionId, errorName, errorMessage, numberInfo))
    }

    override fun showErrorDialog(payload: Bundle) {
        // The dialog is skipped silently when the fragment is detached.
        val context = context ?: return
        AlertDialogBuilder(context)
            .setTitle(R.string.error_dialog)
            .setMessage(payload.getErrorMessage(context))
            .setPositiveButton(R.string.payment_cancel, null)
            .setOnDismissListener {
                // Not cancelable and no outside-touch cancel, so the dialog closes only via the
                // button, which dismisses it, or a dismiss; either way closeScreen runs once, here.
                presenter.closeScreen()
            }
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }

    override fun notifyPaymentCancelled(paymentId: Int) {
        // Only a listener registered for "cancel_payment" on this fragment's parent fragment
        // manager receives the payment id.
        setFragmentResult("cancel_payment", bundleOf("payment_id" to paymentId))
    }

    private fun navigateTo(destinationID: Int, args: Bundle) {
        // destinationID is a navigation action or destination id from the graph, and args become
        // the target fragment's arguments.
        findNavController().navigate(destinationID, args)
    }

}
