/*
 * Shows the payment pre-success screen as a Moxy MVP view. Clicks and back presses go to
 * PaymentPreSuccessPresenter, which pushes the title, amount, transaction id, item list and
 * call-to-action list back through the PaymentView callbacks. Arguments built by createArgs reach
 * the presenter when Moxy creates it, and PromoDataPresenter is bound to it in onCreate. Adapters
 * and the UrlOpener are made in onCreate, before onViewBound attaches the adapters. A result from
 * an opened URL triggers a widget refresh.
 */
package ru.syredex.android.payment.presuccess

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import app.fragment.base.BaseMvpFragment2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cta.CtaAdapter
import databinding.FragmentPaymentPreSuccessBinding
import itemadapters.PaymentItemsAdapter
import moxy.ktx.moxyPresenter
import paymentview.PaymentView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity
import app.base2.BottomSheetNavigator
import app.ui.UrlOpener
import app.ui.getDrawableCompat
import app.ui.getErrorMessage
import app.ui.showToastMessage
import webview.sheet.WebBottomSheetView

class PaymentPreSuccessFragment : BaseMvpFragment2<FragmentPaymentPreSuccessBinding>(), PaymentView {

    companion object {
        fun newInstance(
            paymentData: PaymentData,
            transactionId: String,
            uinNumberInfo: UinInfoNumberData?,
            paymentType: PaymentType?,
        ) = PaymentPreSuccessFragment().apply { arguments = createArgs(paymentData, transactionId, uinNumberInfo, paymentType) }

        /**
         * The nullable number info and payment type are still put into the bundle, under their
         * keys with null values; the configurable wrapper builds its arguments here too.
         */
        fun createArgs(
            paymentData: PaymentData,
            transactionId: String,
            uinNumberInfo: UinInfoNumberData?,
            paymentType: PaymentType?,
        ) = bundleOf(
            "extra_payment_data" to paymentData,
            "extra_payment_number_info" to uinNumberInfo,
            "extra_payment_transaction_id" to transactionId,
            "extra_payment_type" to paymentType,
        )
    }

    /**
     * Moxy runs this factory only when it has no retained presenter for this view, so the
     * arguments are applied once; a fragment without arguments passes Bundle.EMPTY instead of
     * null.
     */
    private val presenter: PaymentPreSuccessPresenter by moxyPresenter {
        App.appComponent().paymentPreSuccessPresenter().also { it.setArguments(arguments ?: Bundle.EMPTY) }
    }
    private val promoDataPresenter: PromoDataPresenter by moxyPresenter { App.appComponent().promoDataPresenter() }

    private lateinit var adapter: PaymentItemsAdapter
    private lateinit var ctaAdapter: CtaAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private var urlOpener: UrlOpener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each ActivityResult reported by the opener leads to presenter.refreshWidgets.
        urlOpener = UrlOpener(this) { onLaunchResult(it) }

        // The adapters are created here, before any view exists, because onViewBound reads these
        // lateinit fields.
        adapter = PaymentItemsAdapter(presenter::onItemClick)
        ctaAdapter = CtaAdapter(presenter::onLinkClick)
        PromoDataPresenter.bind(promoDataPresenter, presenter)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPaymentPreSuccessBinding =
        FragmentPaymentPreSuccessBinding.inflate(inflater, container, false)

    override fun View.onViewBound() {
        // This changes the host activity's window, not only this fragment's view, so the
        // transparent status bar and brand background remain until something else resets them.
        setStatusBarStyle(R.drawable.background_toolbar_brand)
        with (binding) {
            primaryButton.setOnClickListener(::onPrimaryButtonClick)
            itemsRecyclerView.adapter = adapter
            ctaRecyclerView.adapter = ctaAdapter
        }
        setupBottomSheet()
    }

    private fun setStatusBarStyle(drawableRes: Int) {
        with (requireActivity().window) {
            statusBarColor = Color.TRANSPARENT
            setBackgroundDrawable(getDrawableCompat(requireContext(), drawableRes))
        }
    }

    /**
     * The primary button and the back press both end in showNumberInfo.
     */
    private fun onPrimaryButtonClick(button: View) {
        presenter.showNumberInfo()
    }

    private fun onLaunchResult(activityResult: ActivityResult) {
        presenter.refreshWidgets()
    }

    override fun updateList(items: List<*>) {
        adapter.setItems(items)
    }

    override fun showCta(items: List<*>) {
        ctaAdapter.setItems(items)
    }

    override fun showTitle(titleRes: Int) {
        binding.titleTextView.setText(titleRes)
    }

    override fun setBackButtonName(textRes: Int) {
        binding.primaryButton.setText(textRes)
    }

    override fun showAmount(amount: String) {
        binding.amountTextView.text = amount
    }

    override fun showTransactionId(transactionId: String) {
        binding.transactionIdTextView.text = getString(R.string.text_format_payment_transaction_id, transactionId)
    }

    /**
     * With isHideable false, the sheet can only be collapsed or expanded by the presenter's calls,
     * never hidden.
     */
    private fun setupBottomSheet() {
        this.bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet).apply {
            isHideable = false
        }
    }

    override fun collapseBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun expandBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun showUrl(url: String) {
        WebBottomSheetView(requireActivity()).loadUrl(url)
    }

    /**
     * Loading is shown and cleared through BottomSheetNavigator on the parent fragment manager,
     * and showContent uses the same manager to dismiss it.
     */
    override fun showLoading() {
        BottomSheetNavigator.show(parentFragmentManager)
    }

    override fun showContent() {
        BottomSheetNavigator.dismiss(parentFragmentManager)
    }

    override fun showError(payload: Bundle) {
        requireContext().showToastMessage(payload.getErrorMessage(requireContext()))
    }

    override fun openDeeplink(link: String) {
        startActivity(DeepLinkActivity.createDeepLinkIntent(requireContext(), link, true))
    }

    /**
     * urlOpener is set in onCreate, so this call is skipped only if the fragment has not reached
     * onCreate yet.
     */
    override fun openWebUrl(url: String) {
        urlOpener?.open(requireContext(), url)
    }

    override fun returnToList(debtType: DebtType) {
        // Only TAX maps to the taxes tag; FINE, or any other debt type, opens MainActivity with
        // the fines tag.
        val tag = if (debtType == DebtType.TAX) "tag_taxes" else "tag_fines"
        startActivity(MainActivity.createIntent(requireContext(), tag))
    }

    override fun showFindNumberScreen(numberInfo: UinInfoNumberData, debtType: DebtType) {
        startActivity(RenbeLixFindActivity.createIntent(requireContext(), numberInfo, debtType))
    }

    /**
     * Returning true consumes the back press, so back never pops this screen and goes the same way
     * as the primary button.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.showNumberInfo()
        return true
    }
}
