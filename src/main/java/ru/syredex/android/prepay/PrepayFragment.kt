/*
 * Runs the prepayment screen, which shows a list of debts, a payment panel with a method selector,
 * saved cards and pay buttons, and an overlay for progress, retry and a banner. Clicks on list
 * rows, toolbar icons, pay buttons and checkboxes go to a Moxy presenter. The presenter calls back
 * through the PrepayView methods to redraw the list, choose the visible pay button, open dialogs
 * or move to other screens. The Google Pay sheet is started through AutoResolveHelper, and its
 * result comes back in onActivityResult. A cancel-payment fragment result listener is registered
 * in onCreate. The adapters exist only after setupViews, so calls that update the list must come
 * after it.
 */
package ru.syredex.android.prepay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout
import com.google.android.gms.common.api.Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.RoundedRectangle
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import app.fragment.base.BaseMvpFragment2
import app.base2.BottomSheetNavigator
import ui.items.PaymentMethodsAdapter as CardAdapter
import databinding.FragmentPrepayBinding
import ui.commission.DialogTypes
import app.ui.getColorCompat
import app.ui.getDrawableCompat
import app.ui.getErrorMessage
import app.ui.hideKeyboard
import app.ui.positionVertically
import app.ui.showToastMessage
import app.banner.FineItem
import fineviews.bindFineItem
import items.PrepayAdapter
import moxy.ktx.moxyPresenter
import viewobjects.AmountVO as AmountObject
import viewobjects.PaymentsHeaderVO as HeaderObject
import viewobjects.PaymentVO
import app.paymethod.ui.SelectPayMethodDialogFragment as GetUserUseCase
import app.ui.openInCustomTab
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.support.SupportDialogFragment
import ru.syredex.android.payment.PaymentFragment
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.dialog.ConfirmBigSumPaymentDialog
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.prepay.paymethod.SelectSbpBankDialog
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity

/**
 * Serves both as the presenter's view and as the listener for the payment-method dialog, whose
 * selection is handed straight to the presenter in onPaymentMethodSelected.
 */
class PrepayFragment : BaseMvpFragment2<FragmentPrepayBinding>(), PrepayView, GetUserUseCase.SelectPayMethodListener {

    /**
     * The presenter comes from the app component and receives the fragment arguments, or an empty
     * bundle when none were set, so it can read the keys that createArguments writes.
     */
    private val presenter by moxyPresenter {
        App.appComponent().prepayPresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * Both adapters are assigned in setupRecyclerViews, so any list or card update that runs
     * before setupViews throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PrepayAdapter
    private lateinit var cardAdapter: CardAdapter

    /**
     * Keeps the running tooltip so hideHighlightBubble can finish it. It stays null until the
     * posted task in showSaveCardTooltip builds it.
     */
    private var hintPopup: Spotlight? = null

    /**
     * Creates the adapters first, then connects the toolbar and payment-panel controls to the
     * presenter.
     */
    override fun setupViews() {
        setupRecyclerViews()
        setupToolbarListeners()
        setupPaymentListeners()
    }

    private fun setupRecyclerViews() {
        // Row clicks reach the presenter through a bound method reference.
        // showPartialPaymentDialog later calls the same onItemClick with an extra flag bundle.
        adapter = PrepayAdapter(presenter::onItemClick)

        binding.recyclerView.adapter = adapter

        cardAdapter = CardAdapter(presenter::onPaymentMethodClick)
        binding.paymentPanel.rvCards.adapter = cardAdapter
        // The cards row scrolls horizontally and is not reversed.
        binding.paymentPanel.rvCards.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setupToolbarListeners() {
        // Tapping the toolbar navigation icon calls the same onPaymentCancelled that
        // shouldInterceptBack calls, so the toolbar and the system back button behave alike.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { presenter.onPaymentCancelled() }
        binding.paymentPanel.tvPayMethod.setOnClickListener { presenter.showPaymentMethodsList() }
        // Both info icons, on the save-card row and on the auto-payment row, open the same help
        // handler.
        binding.paymentPanel.saveCardLayout.ivSaveCardInfo.setOnClickListener { presenter.onHelpClick() }
        binding.paymentPanel.autoPaymentLayout.ivAutoPaymentInfo.setOnClickListener { presenter.onHelpClick() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPrepayBinding {
        // Passes false for attachToParent because the fragment framework adds the returned root to
        // the container itself.
        return FragmentPrepayBinding.inflate(inflater, container, false)
    }

    private fun setupPaymentListeners() {
        // Three buttons share one listener, so the presenter is not told which button was tapped.
        // showPaymentType keeps at most one of them visible at a time.
        val onClickListener = View.OnClickListener {
            presenter.onPayClick()
        }

        with(binding.paymentPanel) {
            btnPay.setOnClickListener(onClickListener)
            btnGPay.setOnClickListener(onClickListener)
            btnSbp.setOnClickListener(onClickListener)
            saveCardLayout.cbSaveCard.setOnCheckedChangeListener { _, isChecked ->
                presenter.onSaveCardChecked(isChecked)
            }
        }
    }

    /**
     * Full reload: replaceItems swaps the backing data and notifyDataSetChanged rebinds every
     * visible row.
     */
    override fun showItems(items: List<Any>) {
        adapter.replaceItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * RecyclerView reads the second argument of notifyItemRangeChanged as an item count. For
     * example, (2, 5) redraws rows 2 through 6.
     */
    fun updateFineItems(items: List<Any>, firstPosition: Int, secondPosition: Int) {
        adapter.replaceItems(items)
        adapter.notifyItemRangeChanged(firstPosition, secondPosition)
    }

    /**
     * Swaps the whole list but redraws only one row. Other rows keep their old binding until they
     * are rebound.
     */
    override fun updateItem(items: List<Any>, position: Int) {
        adapter.replaceItems(items)
        adapter.notifyItemChanged(position)
    }

    /**
     * The cast throws if the recycler view's item animator is not a SimpleItemAnimator. Turning
     * change animations off stops the crossfade when notifyItemChanged redraws a row.
     */
    fun setItemAnimatorEnabled(enabled: Boolean) {
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = enabled
    }

    override fun showPaymentMethods(items: List<*>) {
        // Null entries are removed before the list reaches the adapter. The panel is shown even
        // when no cards are left.
        cardAdapter.setItems(items.filterNotNull())
        binding.paymentPanel.root.visibility = View.VISIBLE
    }

    /**
     * The card list and the method-selector group are mutually exclusive: showing one hides the
     * other.
     */
    fun setCardsVisible(visible: Boolean) {
        binding.paymentPanel.rvCards.isVisible = visible
        binding.paymentPanel.groupSelectPayMethod.isVisible = !visible
    }

    /**
     * Toggles the whole state overlay. showLoader also switches the overlay to its progress child.
     */
    fun setProgressVisible(visible: Boolean) {
        binding.stateLayout.root.isVisible = visible
    }

    override fun showLoader() {
        setProgressVisible(true)
        showProgressState()
    }

    override fun dismissProgress() {
        setProgressVisible(false)
    }

    /**
     * The listener is attached after isChecked is set, so setting the initial value does not call
     * onSplitPaymentToggle. A repeat call replaces the previous listener.
     */
    override fun setSplitPaymentChecked(checked: Boolean) {
        binding.paymentPanel.autoPaymentLayout.root.visibility = View.VISIBLE
        binding.paymentPanel.autoPaymentLayout.switchAutoPayment.isChecked = checked
        binding.paymentPanel.autoPaymentLayout.switchAutoPayment.setOnCheckedChangeListener { _, isChecked ->
            presenter.onSplitPaymentToggle(isChecked)
        }
    }

    /**
     * When title is null, the method text and icons keep their previous values and only the
     * heading turns to the disabled colour. In both cases the panel becomes visible.
     */
    override fun setPaymentDetails(title: String?, iconRes: Int?) {
        with(binding.paymentPanel) {
            if (title != null) {
                tvPayMethod.text = title
                // The start drawable is the method icon, or nothing when iconRes is null. The end
                // drawable is always the dropdown arrow.
                tvPayMethod.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    iconRes?.let { requireContext().getDrawableCompat(it) },
                    null, requireContext().getDrawableCompat(R.drawable.ic_keyboard_arrow_down), null
                )
                tvPayMethodTitle.setTextColor(requireContext().getColorCompat(R.color.clr_text_primary))
            } else {
                tvPayMethodTitle.setTextColor(requireContext().getColorCompat(R.color.clr_text_disabled))
            }
            root.visibility = View.VISIBLE
        }

    }

    /**
     * Each branch shows one button and hides the others. setActive reflects whether the type is in
     * availableTypes, but the button is made visible and enabled either way.
     */
    override fun showPaymentType(type: PaymentType, types: PaymentTypesModel.PaymentTypes) {
        with(binding.paymentPanel) {
            when (type) {
                PaymentType.GOOGLEPAY -> {
                    btnGPay.setActive(types.availableTypes.contains(PaymentType.GOOGLEPAY))
                    btnGPay.visibility = View.VISIBLE
                    btnGPay.setEnable(true)

                    btnPay.visibility = View.GONE
                    btnSbp.visibility = View.GONE
                }
                PaymentType.CARD -> {
                    btnPay.setActive(types.availableTypes.contains(PaymentType.CARD))
                    btnPay.setErrorText(R.string.error_oct_payment)
                    btnPay.setEnable(true)
                    btnPay.visibility = View.VISIBLE

                    btnGPay.visibility = View.GONE
                    btnSbp.visibility = View.GONE
                }
                // SBP_SBER reuses the card button without calling setActive or setErrorText, so it
                // keeps whatever state an earlier call left.
                PaymentType.SBP_SBER -> {
                    btnPay.visibility = View.VISIBLE
                    btnPay.setEnable(true)

                    btnSbp.visibility = View.GONE
                    btnGPay.visibility = View.GONE
                }
                PaymentType.SBP -> {
                    btnSbp.setActive(types.availableTypes.contains(PaymentType.SBP))
                    btnSbp.visibility = View.VISIBLE
                    btnSbp.setEnable(true)

                    btnPay.visibility = View.GONE
                    btnGPay.visibility = View.GONE
                }
                else -> {

                }
            }
        }
    }

    /**
     * Shows the card button as active no matter which types are available, and hides the Google
     * Pay and SBP buttons.
     */
    fun showPaymentButtons() {
        with(binding.paymentPanel) {
            btnPay.setActive(true)
            btnPay.setErrorText(R.string.error_oct_payment)
            btnPay.setEnable(true)
            btnPay.visibility = View.VISIBLE

            btnGPay.visibility = View.GONE
            btnSbp.visibility = View.GONE
        }
    }

    /**
     * Enabling affects all three buttons, including hidden ones, so a button made visible later is
     * already enabled.
     */
    override fun setPayButtonEnabled(enabled: Boolean) {
        if (enabled) {
            with(binding.paymentPanel) {
                btnGPay.setEnable(true)
                btnPay.setEnable(true)
                btnSbp.setEnable(true)
            }
        } else {
            disablePaymentButtons()
        }
    }

    fun disablePaymentButtons() {
        with(binding.paymentPanel) {
            btnGPay.setEnable(false)
            btnPay.setEnable(false)
            btnSbp.setEnable(false)
        }
    }

    /**
     * Starts the Google Pay flow from the host activity. The result comes back tagged with
     * LOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    override fun openGooglePay(paymentData: Task<*>) {
        AutoResolveHelper.resolveTask(paymentData, requireActivity(), LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored here after the base call.
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A null intent with RESULT_OK does nothing. When the intent is present
                        // but holds no payment data, the presenter refreshes instead of paying.
                        data?.let { intent ->
                            val paymentToken = com.google.android.gms.wallet.PaymentData.getFromIntent(intent)?.toJson()
                            if (paymentToken != null) {
                                presenter.onGooglePayResult(paymentToken)
                            } else {
                                presenter.onRefresh()
                            }
                        }
                    }
                    // RESULT_ERROR is the local constant 1. Any other result code, including a
                    // cancelled sheet, matches no branch and does nothing.
                    RESULT_ERROR -> {
                        data?.let { intent ->
                            val status = AutoResolveHelper.getStatusFromIntent(intent)
                            // takeIf lets the status through only when it equals
                            // RESULT_INTERNAL_ERROR, and only that status triggers a refresh.
                            // Every error that carries an intent is logged, including a null
                            // status.
                            status?.takeIf { it == Status.RESULT_INTERNAL_ERROR }?.let {
                                presenter.onRefresh()
                            }
                            Log.e("GOOGLE PAY", "Load payment data has failed with status: $status")
                        }
                    }

                }
            }
        }
    }

    override fun setTitle(titleId: Int) {
        binding.toolbarLayout.toolbar.setTitle(titleId)
    }

    override fun showCommissionDescription(description: String) {
        // Shown on the parent fragment manager without a tag, so repeated calls stack separate
        // dialogs.
        DialogTypes.newInstance(DialogTypes.DialogType.PREPAY_COMMISSION_DESCRIPTION, description)
            .show(parentFragmentManager, null)
    }

    fun showPaymentNumberDialog(paymentNumber: String) {
        // An informational dialog that puts the payment number into the message. OK only closes
        // it.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_payment_notification_title)
            .setMessage(getString(R.string.payment_prompt_notification_message, paymentNumber))
            .setPositiveButton(R.string.common_ok, null)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }.show()
    }

    override fun showMessage(messageRes: Int) {
        showErrorDialog(messageRes)
    }

    fun showErrorDialog(message: Int) {
        // Back and outside touches cannot close this dialog, so the user has to press OK.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.common_error)
            .setMessage(message)
            .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }.show()
    }

    fun showPaymentConfirmDialog(
        position: Int,
        amountObject: AmountObject,
        headerObject: HeaderObject,
        selectedIds: List<PaymentVO>,
        debtType: DebtType
    ) {
        // Only the negative button continues with requestCommission. The positive button just
        // closes the dialog, and the dialog cannot be cancelled any other way.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.prepay_payment_dialog_title)
            .setMessage(R.string.prepay_payment_dialog_message)
            .setPositiveButton(R.string.prepay_payment_dialog_positive) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.prepay_payment_dialog_negative) { dialog, _ ->
                presenter.requestCommission(position, amountObject, headerObject, selectedIds, debtType)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }.show()
    }

    /**
     * Always consumes back and leaves it to the presenter's cancel handling to decide whether the
     * screen closes.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.onPaymentCancelled()
        return true
    }

    override fun openLink(webAddress: String) {
        openInCustomTab(requireContext(), webAddress)
    }

    override fun hideKeyboard() {
        hideKeyboard(requireActivity())
    }

    fun openBottomSheet() {
        BottomSheetNavigator.show(parentFragmentManager)
    }

    override fun openRecurringPayment(
        paymentData: PaymentData,
        cardNumber: String,
        errorId: Int?,
        uinInfo: UinInfoNumberData?,
        isUin: Boolean
    ) {
        // The dialog gets its state only through the arguments that buildArguments creates, so it
        // carries no reference to this fragment.
        ConfirmBigSumPaymentDialog()
            .apply { arguments = ConfirmBigSumPaymentDialog.buildArguments(paymentData, cardNumber, errorId, uinInfo, isUin) }
            .show(parentFragmentManager, null)
    }

    fun setPayloadError(payload: Bundle) {
        // The text is taken from the payload bundle by getErrorMessage and shown as a toast rather
        // than a dialog.
        requireContext().showToastMessage(payload.getErrorMessage(requireContext()))
    }

    override fun showError(bundle: Bundle) {
        setPayloadError(bundle)
    }

    override fun showLoading() {
        showLoader()
    }

    override fun showContent() {
        dismissProgress()
    }

    override fun scrollToPosition(position: Int) {
        // The keyboard is hidden after the scroll starts, so a focused input field does not cover
        // the target row.
        binding.recyclerView.smoothScrollToPosition(position)
        hideKeyboard(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate makes the listener active before the view exists. The
        // setFragmentResultListener extension listens on the parent fragment manager.
        listenCancelPayment()
    }

    private fun listenCancelPayment() {
        setFragmentResultListener(KEY_CANCEL_PAYMENT) { _, bundle ->
            val paymentId = bundle.getInt(KEY_PAYMENT_ID)
            presenter.cancelPayment(paymentId)
        }
    }

    /**
     * Shows a dialog offering to repeat the payment via [PrepayPresenter.clickItem].
     */
    override fun showPartialPaymentDialog(fineGroup: Any) {
        // Repeating passes the same group back to onItemClick with is_from_dialog set to true, so
        // the presenter can tell this path apart from a row tap. Cancel only closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_payment_notification_title)
            .setMessage(R.string.prepay_repeat_payment_message)
            .setPositiveButton(R.string.common_repeat) { _, _ ->
                presenter.onItemClick(fineGroup, bundleOf("is_from_dialog" to true))
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }.show()
    }

    override fun openSbp(data: SbpPaymentData, haveSberApp: Boolean, paymentBank: Bank?) {
        // When the bank list is empty, a warning dialog is shown instead of the bank picker.
        if (data.banks.isNotEmpty()) {
            SelectSbpBankDialog()
                .apply { arguments = SelectSbpBankDialog.newArgs(data, haveSberApp, paymentBank) }
                .show(parentFragmentManager, null)
        } else {
            showNoVelriZaDialog()
        }
    }

    private fun showNoVelriZaDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pay_by_qr_code_warning_dialog_title)
            .setMessage(R.string.pay_by_qr_code_warning_dialog_message)
            .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }.show()
    }

    /**
     * Navigates to the payment screen in Google Pay mode, passing the fully qualified PaymentData
     * type, which is the same class imported above.
     */
    override fun showResult(paymentData: ru.syredex.android.payment.entities.PaymentData, data: UinInfoNumberData?) {
        openPayment(
            PaymentFragment.createArguments(
                paymentData,
                data,
                PaymentFragment.PaymentType.PAYMENT_TYPE_GOOGLE_PAY,
            )
        )
    }

    /**
     * Same destination as showResult, but in web mode for card payments.
     */
    override fun openCardPayment(paymentData: PaymentData, data: UinInfoNumberData?) {
        openPayment(
            PaymentFragment.createArguments(
                paymentData,
                data,
                PaymentFragment.PaymentType.PAYMENT_TYPE_WEB,
            )
        )
    }

    override fun openSberPay(paymentData: SbpPaymentData, data: PaymentData) {
        // Navigation to the payment screen happens first. After that, when a payment link is
        // present, the bank app is opened on top of it.
        openPayment(
            PaymentFragment.createArguments(
                data,
                paymentData.number,
                PaymentFragment.PaymentType.PAYMENT_TYPE_SBP,
                paymentData.paymentId,
                paymentData.transactionId,
            )
        )
        paymentData.paymentLink?.let {
            val bankName = getString(R.string.prepay_sberbank)
            openAppLink(it, bankName)
        }
    }

    private fun openPayment(arguments: Bundle) {
        // Every payment flow goes through this one navigation graph destination, differing only in
        // the arguments.
        findNavController().navigate(R.id.navigation_payment, arguments)
    }

    fun openMainScreen() {
        // The clear-top and new-task flags, together with finish, remove this screen's activity
        // from the back stack after the main screen opens on the fines tab.
        startActivity(
            MainActivity.createIntent(
                context = requireActivity(),
                tag = "tag_fines",
                addClearTopAndNewTaskFlags = true
            )
        )
        requireActivity().finish()
    }

    override fun showUin(number: UinInfoNumberData) {
        val context = requireContext()
        // Replaces this activity with the number-lookup screen. finish removes the prepay activity
        // so back does not return to it.
        startActivity(
            RenbeLixFindActivity.createIntent(
                context = context,
                number = number
            )
        )
        requireActivity().finish()
    }

    override fun showError(message: String) {
        // Uses a different error title from showErrorDialog and shows the raw message string. It
        // also cannot be cancelled except by OK.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.common_error2)
            .setMessage(message)
            .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }.show()
    }

    override fun showBanner(item: FineItem) {
        // The banner, error and progress children share the state overlay, so the other two are
        // hidden before the banner is shown.
        binding.stateLayout.errorLayout.root.isVisible = false
        binding.stateLayout.progressLayout.root.isVisible = false

        bindFineItem(binding.stateLayout.viewItem, requireContext(), item)
        binding.stateLayout.viewItem.root.setOnClickListener {
            // Tapping the banner does nothing when the item has no url.
            item.url?.let { presenter.onLinkClick(it, item.type) }
        }
        binding.stateLayout.viewItem.root.isVisible = true
    }

    override fun showRetry() {
        // The retry listener is set again on every call. Each tap asks the presenter to refresh.
        binding.stateLayout.errorLayout.root.isVisible = true
        binding.stateLayout.errorLayout.btnRetry.setOnClickListener {
            presenter.onRefresh()
        }

        binding.stateLayout.progressLayout.root.isVisible = false
        binding.stateLayout.viewItem.root.isVisible = false
    }

    fun showProgressState() {
        // Progress, error and banner are mutually exclusive inside the state overlay, and this
        // method selects progress.
        binding.stateLayout.progressLayout.root.isVisible = true
        binding.stateLayout.errorLayout.root.isVisible = false
        binding.stateLayout.viewItem.root.isVisible = false
    }

    override fun showDebtsList(
        system: String,
        paymentTypes: List<PaymentType>,
        recurringCards: List<PaymentRecurringInfoResponse.BankCard>
    ) {
        // The dialog is shown on the child fragment manager with a title-less bottom-sheet theme.
        // The chosen method returns through onPaymentMethodSelected.
        GetUserUseCase.newInstance(
            system,
            paymentTypes,
            recurringCards
        ).apply {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.App_AppBottomSheetDialogTheme)
        }.show(childFragmentManager, null)
    }

    override fun onPaymentMethodSelected(method: PrepayPresenter.PaymentMethodKind, carId: String?) {
        presenter.selectPaymentMethod(method, carId)
    }

    override fun setPayState(state: PrepayPresenter.PaymentOptionsState) {
        // The save-card row is shown or hidden as a whole. Its info icon is visible only for the
        // card method, and the checkbox text comes from the state.
        val isVisible = state.isVisible
        with(binding.paymentPanel.saveCardLayout) {
            root.isVisible = isVisible
            cbSaveCard.isChecked = state.isChecked
            ivSaveCardInfo.isVisible = state.isCardMethod
            cbSaveCard.setText(state.textResId)
        }
    }

    override fun closePaymentScreen() {
        // The activity is finished first, and then the keyboard is hidden using that same
        // activity.
        requireActivity().apply {
            finish()
            hideKeyboard(this)
        }
    }

    override fun showSaveCardTooltip() {
        // The target reads viewHighlight's width and height when it is built, so it is built
        // inside a task posted 10 ms later rather than right away. A duration of 0 means the
        // overlay appears without a fade.
        handler.postDelayed({
            hintPopup = Spotlight.Builder(requireActivity())
                .setTargets(
                    listOf(
                        createHighlightBubble(),
                    )
                )
                .setBackgroundColorRes(R.color.highlight_background)
                .setDuration(0L)
                .setAnimation(DecelerateInterpolator(2f))
                .build()

            hintPopup?.start()
        }, 10L)
    }

    fun hideHighlightBubble() {
        // Does nothing to the overlay when no tooltip was started, but always hides the clickable
        // mask.
        hintPopup?.finish()
        binding.clickableMask.isVisible = false
    }

    private fun highlightRadius(): Float {
        // The corner radius is stored as an integer resource and converted to float for the
        // RoundedRectangle shape.
        return resources.getInteger(R.integer.highlight_radius).toFloat()
    }

    private fun createHighlightBubble(): Target {
        // The highlight matches viewHighlight's current height and width with an animation
        // duration of 0. inflateHint supplies the bubble as the overlay.
        return Target.Builder()
            .setAnchor(binding.paymentPanel.saveCardLayout.viewHighlight)
            .setShape(
                RoundedRectangle(
                    binding.paymentPanel.saveCardLayout.viewHighlight.height.toFloat(),
                    binding.paymentPanel.saveCardLayout.viewHighlight.width.toFloat(),
                    highlightRadius(),
                    0L,
                )
            )
            .setOffset(1)
            .setOverlay(inflateHint())
            .build()
    }

    private fun inflateHint(): View {
        // With a non-null root and no attach flag, inflate attaches the layout to the new
        // FrameLayout and returns that FrameLayout. The click listener below therefore covers the
        // whole overlay.
        val view = layoutInflater.inflate(
            R.layout.layout_hint_bubble_error,
            FrameLayout(requireContext())
        )

        view.setOnClickListener {
            hideHighlightBubble()
        }

        // The !! calls throw if the hint layout lacks any of these ids. Tapping the bubble, its
        // close icon or its text each hide the tooltip.
        val bubble = view.findViewById<BubbleLayout>(R.id.bubble)!!
        bubble.findViewById<ImageView>(R.id.close_bubble)!!.setOnClickListener {
            hideHighlightBubble()
        }

        bubble.findViewById<View>(R.id.text)!!.setOnClickListener {
            hideHighlightBubble()
        }

        // Places the bubble vertically relative to the highlighted view, separated by the
        // highlight margin. Its arrow sits at the bottom centre.
        bubble.positionVertically(
            anchor = binding.paymentPanel.saveCardLayout.viewHighlight,
            verticalOffset = resources.getDimensionPixelSize(R.dimen.highlight_margin),
        )
        bubble.setArrowDirection(ArrowDirection.BOTTOM_CENTER)
        bubble.setVisibility(View.VISIBLE)
        return view
    }

    override fun openAuth() {
        startActivity(RegistrationActivity.createIntent(requireContext()))
    }

    override fun openHelp() {
        SupportDialogFragment.newInstance().show(parentFragmentManager, null)
    }

    override fun refresh() {
        // Rebinds every row without replacing the data.
        adapter.notifyDataSetChanged()
    }

    override fun setBannerVisible(visible: Boolean) {
        binding.stateLayout.viewItem.root.isVisible = visible
    }

    override fun showAccompanimentDialog(isTax: Boolean) {
        // Tax debts get their own description text. The text is shown in the same dialog type as
        // the commission description.
        val description = if (isTax) {
            R.string.prepay_accompaniment_description_tax
        } else {
            R.string.prepay_accompaniment_description
        }
        showCommissionDescription(getString(description))
    }

    override fun showAccompanimentDialog() {
        showAccompanimentDialog(false)
    }

    override fun showCardForm() {
        // Shows the panel in form mode, with saved cards hidden and the method selector visible.
        binding.paymentPanel.root.visibility = View.VISIBLE
        setCardsVisible(false)
    }

    override fun showDebtsLimitMessage() {
        showErrorDialog(R.string.prepay_debts_limit_message)
    }

    override fun showItemUnavailable(name: String) {
        requireContext().showToastMessage(getString(R.string.prepay_item_unavailable, name))
    }

    override fun showPaymentMethodsList() {
        setCardsVisible(true)
    }

    override fun openSplitPayment(paymentData: PaymentData, data: UinInfoNumberData?) {
        // The payment data and the number info are passed under the keys the auto-payment
        // destination receives.
        findNavController().navigate(R.id.navigation_fake_auto_payment, bundleOf("payment_data" to paymentData, "extra_uin_info" to data))
    }

    private fun openAppLink(link: String, appName: String) {
        val deepLink = link
        // startActivity runs inside apply, right after the URI and package are set. It throws
        // ActivityNotFoundException when no installed app matches both.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(deepLink)
            `package` = appName
            startActivity(this)
        }
    }

    companion object {
        /**
         * Tags the Google Pay resolution so that onActivityResult can recognise its result.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 323
        private const val RESULT_ERROR = 1
        /**
         * The fragment-result key, and the key of the payment id read inside that result, used by
         * listenCancelPayment.
         */
        private const val KEY_CANCEL_PAYMENT = "cancel_payment"
        private const val KEY_PAYMENT_ID = "payment_id"

        /**
         * Builds the fragment arguments, which the presenter receives through setArguments. The id
         * lists become LongArray, the payment type is stored by enum name, and null values are
         * stored as null entries.
         */
        fun createArguments(
            debtType: DebtType,
            fineIds: List<Long>,
            orderIds: List<Long>,
            taxIds: List<Long>,
            uinInfo: UinInfoNumberData?,
            additionalData: Bundle,
            openFrom: String,
            clickEvent: Int,
            paymentType: PaymentType,
            isTaxIpFssp: Boolean,
            partialAmount: Long?,
            taxDocument: Tax.Document?,
            isPayAllTaxes: Boolean,
            paymentInfoResult: GetPaymentInfoUseCase.PaymentInfoResult?,
            isFromFinesPreloadScreen: Boolean
        ): Bundle = bundleOf(
            "extra_payment_ids" to fineIds.toLongArray(),
            "extra_order_ids" to orderIds.toLongArray(),
            "extra_tax_ids" to taxIds.toLongArray(),
            "extra_type" to debtType,
            "extra_from" to openFrom,
            "extra_click_event" to clickEvent,
            "extra_uin_info" to uinInfo,
            "extra_additional_data" to additionalData,
            "extra_payment" to paymentType.name,
            "extra_tax_ip_fssp" to isTaxIpFssp,
            "extra_partial_amount" to partialAmount,
            "extra_tax_document" to taxDocument,
            "extra_pay_all_taxes" to isPayAllTaxes,
            "extra_fine_info_response" to paymentInfoResult,
            "extra_is_from_fines_preload_screen" to isFromFinesPreloadScreen
        )
    }
}
