/*
 * Shows the result screen for a finished payment: the amount, the transaction id, a list of
 * payment items, promo cards and a bottom sheet with a rating bar. It is a Moxy view. The
 * presenter is built from the fragment arguments and pushes state in through the view methods.
 * User actions go back out through presenter calls such as emitRetry, saveEmail, onItemClick and
 * showNumberInfo. The adapters and the URL opener are created in onCreate, before onViewBound
 * attaches them. The email dialog and its input layout are kept in fields shared by
 * showEmailInput, setEmailError, onConfirmClick and onDestroyView.
 */
package ru.syredex.android.payment.success

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import databinding.PaymentSuccessBinding
import app.fragment.base.BaseMvpFragment2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import app.ui.TextChangeWatcher
import app.ui.addTextChangedListener
import app.ui.UrlOpener
import app.ui.getDrawableCompat
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboardFor
import app.ui.openStoreListing
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import app.ui.showKeyboard as showKeyboardView
import paymentsuccess.PaymentSuccessView
import cta.CtaAdapter
import itemadapters.PaymentItemsAdapter as ItemsAdapter
import ru.syredex.android.support.SupportDialogFragment
import dialog.AlertDialogBuilder
import webview.sheet.WebBottomSheetView
import ui.autopayment.AutoPaymentRegistrationDialog
import app.base2.BottomSheetNavigator
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity

class PaymentSuccessFragment : BaseMvpFragment2<PaymentSuccessBinding>(),
    PaymentSuccessView {
    companion object {
        private const val EXTRA_PAYMENT_DATA = "extra_payment_data"
        private const val EXTRA_PAYMENT_NUMBER_INFO = "extra_payment_number_info"
        private const val EXTRA_PAYMENT_TYPE = "extra_payment_type"
        private const val EXTRA_PAYMENT_TRANSACTION_ID = "extra_payment_transaction_id"
        /**
         * Not part of createArguments; returnToList sends it as a true flag inside the bundle
         * passed to MainActivity.
         */
        private const val EXTRA_PAYMENT_FROM_SUCCESS = "extra_payment_from_success"

        fun newInstance(
            paymentData: PaymentData,
            transactionId: String,
            data: UinInfoNumberData?,
            paymentType: PaymentType?
        ) =
            PaymentSuccessFragment().apply {
                arguments = createArguments(paymentData, transactionId, data, paymentType)
            }

        /**
         * Builds the argument bundle the presenter receives through setArguments. Null number info
         * or payment type is stored as a null value under its key. bundleOf throws
         * IllegalArgumentException for a value type that a Bundle cannot hold.
         */
        fun createArguments(
            paymentData: PaymentData,
            transactionId: String,
            numberInfoData: UinInfoNumberData?,
            paymentType: PaymentType?
        ) = bundleOf(
            EXTRA_PAYMENT_DATA to paymentData,
            EXTRA_PAYMENT_NUMBER_INFO to numberInfoData,
            EXTRA_PAYMENT_TRANSACTION_ID to transactionId,
            EXTRA_PAYMENT_TYPE to paymentType
        )
    }

    /**
     * The presenter gets the fragment arguments, or Bundle.EMPTY when there are none, before it is
     * first used.
     */
    private val presenter by moxyPresenter {
        App.appComponent().paymentSuccessPresenter()
            .also { it.setArguments(arguments ?: Bundle.EMPTY) }
    }

    private val promoDataPresenter by moxyPresenter {
        App.appComponent().promoDataPresenter()
    }

    private lateinit var adapter: ItemsAdapter
    private lateinit var ctaAdapter: CtaAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private var dialog: AlertDialog? = null
    private var inputLayout: TextInputLayout? = null
    private var activityResultLauncher: UrlOpener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the promo presenter is linked to the main presenter before any view
        // exists.
        PromoDataPresenter.bind(promoDataPresenter, presenter)

        // When a page opened through openUrl returns a result, the presenter refreshes its
        // widgets.
        activityResultLauncher = UrlOpener(this) { onActivityResult(it) }
        // This must run before onViewBound, which attaches both lateinit adapters to the lists;
        // the reverse order would throw.
        setupAdapters()
        setupReportListener()
    }

    override fun View.onViewBound() {
        applyWindowStyle(R.drawable.success_payment_screen_background)
        binding.apply {
            btnBack.setOnClickListener(::onBackClick)
            // The rating bar's float value is cut to an int before it reaches the presenter, so
            // 3.5 is sent as 3.
            includeBottomSheetSuccessPayment.ivOpenBottomSheet.setOnRatingBarChangeListener { _, rating, _ -> onRatingChanged(rating) }
            includeBottomSheetSuccessPayment.ivShowBottomSheetClose.setOnClickListener(::onCloseClick)
            rvPaymentSuccessItems.adapter = adapter
            rvPromoItems.adapter = ctaAdapter
            // This must run before expandBottomSheet or collapseBottomSheet, which read the
            // lateinit behavior.
            setupBottomSheet()
        }
    }

    override fun onDestroyView() {
        // The open email dialog is dismissed so it does not outlive the view. The field is cleared
        // so setEmailError finds no dialog.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PaymentSuccessBinding.inflate(inflater, container, false)

    override fun updateList(items: List<*>) {
        adapter.setItems(items)
    }

    override fun showCta(items: List<*>) {
        ctaAdapter.setItems(items)
    }

    override fun showAmount(amount: String) {
        binding.tvPaymentSuccessAmount.text = amount
    }

    override fun showTransactionId(transactionId: String) {
        binding.tvPaymentSuccessId.text =
            getString(R.string.payment_success_transaction_id, transactionId)
    }

    fun setPaymentIcon() {
        binding.includeBottomSheetSuccessPayment.ivPaymentIcon.setImageResource(R.drawable.ic_success_pay_24dp)
    }

    override fun setBackButtonName(text: Int) {
        binding.btnBack.setText(text)
    }

    /**
     * Back is always consumed here, and the presenter handles it the same way as btnBack.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.showNumberInfo()
        return true
    }

    override fun openStoreReview() {
        requireContext().openStoreListing()
    }

    override fun openAutoPayment() {
        val autoPaymentRegistrationDialog = AutoPaymentRegistrationDialog()
        autoPaymentRegistrationDialog.isCancelable = false
        autoPaymentRegistrationDialog.show(childFragmentManager, null)
    }

    /**
     * Dismisses the dialog but keeps the reference. Because setEmailError checks isShowing, later
     * errors are ignored.
     */
    override fun hideEmailInput() {
        dialog?.dismiss()
    }

    override fun showEmailSaved() {
        binding.tvReceiptInfo.isVisible = true
    }

    override fun showFindNumberScreen(numberInfo: UinInfoNumberData, debtType: DebtType) {
        startActivity(RenbeLixFindActivity.createIntent(requireContext(), numberInfo, debtType))
    }

    override fun openDeeplink(link: String) {
        val intent = DeepLinkActivity.createDeepLinkIntent(requireContext(), link, true)
        startActivity(intent)
    }

    override fun openWebUrl(url: String) {
        openUrl(url)
    }

    override fun openLink(url: String) {
        openUrl(url)
    }

    override fun openSupport(url: String) {
        openWebView(url)
    }

    override fun openWebView(url: String) {
        WebBottomSheetView(requireActivity()).loadUrl(url)
    }

    fun openNotifications(url: String) {
        val intent = UserNotificationsActivity.createIntent(requireContext(), url)
        startActivity(intent)
    }

    /**
     * The ?. call does nothing only if the opener has not been created yet, which cannot happen
     * after onCreate.
     */
    override fun openUrl(url: String) {
        activityResultLauncher?.open(requireContext(), url)
    }

    private fun onActivityResult(result: ActivityResult) {
        presenter.refreshWidgets()
    }

    override fun showEmailInput(email: String) {
        dialog?.dismiss()
        val dialogView = layoutInflater.inflate(R.layout.fragment_dialog_user_email, null)
        val layout = dialogView.findViewById<TextInputLayout>(R.id.edit_text_layout)
        inputLayout = layout
        if (layout == null) return
        layout.apply {
            setTextWithoutHintAnimation(email)
            hint = getString(R.string.email_hint_my)
            editText?.apply {
                inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                setSelection(text.length)
                TextChangeWatcher.addTextChangedListener(this) { _, _, _, _ ->
                    setEmailError(null)
                }
                post {
                    showKeyboard(this)
                }
            }
        }
        val alertDialog = AlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_receipt_edit_title)
            .setMessage(R.string.dialog_receipt_title)
            .setView(dialogView)
            .setPositiveButton(R.string.button_ok, null)
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
        // The positive click listener is replaced after show(), because getButton returns null
        // before then. The replacement also stops the dialog from closing on its own, so it stays
        // open for showEmailError.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            onConfirmClick(it)
        }
        dialog = alertDialog
    }

    override fun showEmailError(messageRes: Int) {
        setEmailError(messageRes)
    }

    /**
     * Only applies while the dialog is showing. A null message clears the error.
     */
    fun setEmailError(message: Int?) {
        if (dialog?.isShowing == true) {
            inputLayout?.error = message?.let { getString(message) }
        }
    }

    override fun showError(payload: Bundle) {
        requireContext().showToastMessage(payload.getErrorMessage(requireContext()))
    }

    override fun showRating() {
        showSheetView()
    }

    override fun hideRating() {
        hideSheetGone()
    }

    override fun showRatingFeedback() {
        SupportDialogFragment.newInstance(fromRate = true).show(parentFragmentManager, null)
    }

    /**
     * The sheet has three visibility states: VISIBLE, INVISIBLE (keeps its layout space) and GONE
     * (removed from layout). Close and report results set GONE.
     */
    fun showSheetView() {
        binding.includeBottomSheetSuccessPayment.root.visibility = View.VISIBLE
    }

    fun hideSheetView() {
        binding.includeBottomSheetSuccessPayment.root.visibility = View.INVISIBLE
    }

    override fun hideKeyboard() {
        view?.let { requireContext().hideKeyboardFor(it) }
    }

    /**
     * Hides the visible sheet content while the behavior expands, so VISIBLE becomes INVISIBLE,
     * then the state becomes STATE_EXPANDED.
     */
    override fun expandBottomSheet() {
        if (binding.includeBottomSheetSuccessPayment.root.visibility == View.VISIBLE) hideSheetView()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Restores only INVISIBLE. A sheet already set to GONE stays gone while the behavior
     * collapses.
     */
    override fun collapseBottomSheet() {
        if (binding.includeBottomSheetSuccessPayment.root.visibility == View.INVISIBLE) showSheetView()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun hideSheetGone() {
        binding.includeBottomSheetSuccessPayment.root.visibility = View.GONE
    }

    override fun showContent() {
        BottomSheetNavigator.dismiss(parentFragmentManager)
    }

    /**
     * Loading is shown as a bottom sheet in the parent fragment manager. showContent and
     * hideLoading both dismiss it.
     */
    override fun showLoading() {
        BottomSheetNavigator.show(parentFragmentManager)
    }

    override fun hideLoading() {
        showContent()
    }

    override fun returnToList(debtType: DebtType) {
        // DebtType.TAX picks "tag_taxes"; every other debt type picks "tag_fines".
        val tag = if (debtType == DebtType.TAX) "tag_taxes" else "tag_fines"
        val bundle = bundleOf(EXTRA_PAYMENT_FROM_SUCCESS to true)
        val intent = MainActivity.createIntent(requireContext(), tag, bundle)
        startActivity(intent)
    }

    private fun onRatingChanged(rating: Float) {
        presenter.emitRetry(rating.toInt())
    }

    private fun onCloseClick(view: View) {
        hideSheetGone()
    }

    private fun onConfirmClick(view: View) {
        // Sends the field text, or an empty string, to the presenter. The dialog stays open until
        // hideEmailInput dismisses it.
        inputLayout?.run { presenter.saveEmail(getTextOrEmpty()) }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
        // With hiding off, the sheet can only be collapsed or expanded, never swiped away.
        bottomSheetBehavior.isHideable = false
    }

    private fun showKeyboard(editText: EditText) {
        requireActivity().apply {
            // Sets the activity window to pan instead of resize when the keyboard opens. The
            // setting stays on the window after the dialog closes.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            showKeyboardView(editText)
        }
    }

    private fun setupReportListener() {
        // When the "request_sending_report" result is delivered, the rating sheet is removed from
        // layout entirely.
        setFragmentResultListener("request_sending_report") { _, _ -> hideSheetGone() }
    }

    /**
     * Changes the hosting activity's window, so the transparent status bar and the background stay
     * in place after this fragment leaves.
     */
    private fun applyWindowStyle(background: Int) {
        val window = requireActivity().window
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(requireContext().getDrawableCompat(background))
    }

    private fun onBackClick(view: View) {
        presenter.showNumberInfo()
    }

    private fun setupAdapters() {
        // Item clicks and promo link clicks go straight to the presenter.
        adapter = ItemsAdapter(presenter::onItemClick)
        ctaAdapter = CtaAdapter(presenter::onLinkClick)
    }
}
