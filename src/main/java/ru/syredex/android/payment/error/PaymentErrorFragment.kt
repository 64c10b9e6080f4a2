/*
 * Shows the result screen for a failed payment. The arguments built by create are passed to
 * PaymentErrorPresenter.readArguments when the presenter is first created. From then on the
 * presenter fills the screen through the view callbacks and decides navigation, while this
 * fragment only forwards button clicks and the back press to it. In onCreate the promo presenter
 * is bound to the payment presenter, so both are obtained there.
 */
package ru.syredex.android.payment.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import app.fragment.base.BaseMvpFragment2
import databinding.PaymentErrorBinding
import errorview.PaymentErrorView
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity
import webview.sheet.WebBottomSheetView

class PaymentErrorFragment :
    BaseMvpFragment2<PaymentErrorBinding>(),
    PaymentErrorView {

    /**
     * The bundle is handed unchanged to PaymentErrorPresenter.readArguments, so these keys must
     * match what that method reads. Null values are stored as null entries.
     */
    companion object PaymentErrorArgs {

        fun create(
            paymentData: PaymentData,
            transactionId: String?,
            errorName: String?,
            errorMessage: String?,
            numberInfo: UinInfoNumberData?
        ) = bundleOf(
            "extra_payment_data" to paymentData,
            "extra_payment_transaction_id" to transactionId,
            "extra_payment_number_info" to numberInfo,
            "extra_payment_error_name" to errorName,
            "extra_payment_error_message" to errorMessage
        )

    }

    /**
     * The factory runs when Moxy creates the presenter under this tag. A null arguments bundle
     * becomes Bundle.EMPTY, so readArguments always gets a non-null Bundle.
     */
    private val presenterDelegate =
        MoxyKtxDelegate(mvpDelegate, PaymentErrorPresenter::class.java.name + ".presenter") {
            App.appComponent()
                .paymentErrorPresenter()
                .also { it.readArguments(arguments ?: Bundle.EMPTY) }
        }

    private val presenter: PaymentErrorPresenter by presenterDelegate

    private val promoDataPresenterDelegate =
        MoxyKtxDelegate(mvpDelegate, PromoDataPresenter::class.java.name + ".presenter") {
            App.appComponent().promoDataPresenter()
        }

    private val promoDataPresenter: PromoDataPresenter by promoDataPresenterDelegate

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PaymentErrorBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading both delegated properties here, after super.onCreate, links the promo presenter
        // to the payment presenter before the view is created.
        PromoDataPresenter.bind(promoDataPresenter, presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener(::onBackClicked)
        binding.primaryButton.setOnClickListener(::onPrimaryClicked)
        binding.secondaryButton.setOnClickListener(::onSecondaryClicked)
    }

    /**
     * Returning true marks the back press as handled, so the screen stays unless showPaymentInfo
     * navigates away.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.showPaymentInfo()
        return true
    }

    private fun onBackClicked(view: View) {
        // This goes through the activity's back handling rather than calling the presenter
        // directly.
        requireActivity().onBackPressed()
    }

    private fun onPrimaryClicked(view: View) {
        presenter.onActionClick()
    }

    private fun onSecondaryClicked(view: View) {
        presenter.restorePaymentUrl()
    }

    override fun showTransactionId(transactionId: String) = with(binding) {
        transactionIdText.text = getString(R.string.payment_error_transaction_id, transactionId)
    }

    override fun closeAndNavigate(destinationId: Int) {
        // закрываем фрагмент
        parentFragmentManager.commit {
            remove(this@PaymentErrorFragment)
        }
        if (requireActivity() is PrepayActivity) {
            // Navigation example: if destinationId is on the back stack, it is popped to and kept.
            // If it is absent, popBackStack returns false and the whole navigation_payment graph
            // is popped inclusively.
            findNavController().popBackStack(destinationId, false) || findNavController().popBackStack(R.id.navigation_payment, true)
        } else {
            // Outside PrepayActivity the parent fragment manager's back stack is used instead of
            // the nav controller.
            parentFragmentManager.popBackStack()
        }
    }

    override fun openUrl(url: String) {
        val context = requireActivity()
        WebBottomSheetView(context).loadUrl(url)
    }

    override fun setAmount(amount: String) = with(binding) {
        amountText.text = amount
    }

    override fun showErrorDetails(name: String, message: String) = with(binding) {
        // An empty name or message leaves the text defined in the layout in place.
        if (name.isNotEmpty()) {
            errorName.text = name
        }
        if (message.isNotEmpty()) {
            errorMessage.text = message
        }
    }

    override fun openRenbeLix(numberInfo: UinInfoNumberData, debtType: DebtType) {
        val context = requireContext()
        startActivity(RenbeLixFindActivity.createIntent(context, numberInfo, debtType))
    }

    override fun setButtonEnabled(enabled: Boolean) = with(binding) {
        // Only the secondary button, which restores the payment URL, is toggled.
        secondaryButton.isEnabled = enabled
    }

    override fun scrollToEnd() {
        with(binding) {
            // Posting defers the scroll until after layout, so fullScroll sees the final content
            // height.
            scrollView.post {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    override fun openUserNotifications(url: String) {
        val context = requireContext()
        startActivity(UserNotificationsActivity.createIntent(context, url))
    }

}
