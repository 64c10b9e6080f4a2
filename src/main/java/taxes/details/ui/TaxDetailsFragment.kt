package taxes.details.ui

import adapters.PaymentTypesAdapter
import adapters.TaxStatusAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingFragment
import bubble.ArrowDirection
import app.binding2.FragmentTaxDetailsBinding
import dialog.AlertDialogBuilder
import feedback.FeedbackDialogFragment
import launch.LaunchParams
import moxy.ktx.moxyPresenter
import overlay.HintOverlay
import partialpay.PartialPayDialogFragment
import partialpayinfo.PartialPayInfoDialogFragment
import progress.ProgressDialogFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.receipt.ReceiptActivity
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.taxes.details.TaxDetailsView
import ru.syredex.android.taxes.details.movetopaid.MoveAwaitPaidTaxDialogFragment
import ru.syredex.android.taxes.details.movetopaid.MovePaidTaxDialogFragment
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter
import taxstatus.TaxStatusDialogFragment
import app.ui.ext.setBackgroundTintRes
import app.ui.ext.setTextColorRes
import transition.DefaultTransition
import transition.TransitionRunner
import app.ui.ErrorHandler
import utils.createBubble
import utils.formatMoney
import utils.getCompatColor
import utils.listenFragmentResults
import utils.openUrl
import utils.payButtonTitleRes
import utils.rotateArrow
import utils.setStringToClipboard
import utils.setTintColor
import utils.withRequestKey
import widgets.setWidgetText
import java.util.Locale

class TaxDetailsFragment : BaseBindingFragment<FragmentTaxDetailsBinding>(), TaxDetailsView {

    companion object

    /**
     * The presenter gets its arguments here, before its first use. A missing or wrong-typed
     * "args_key" entry makes requireNotNull throw, so this screen can't be opened without
     * TaxDetailsArgs.
     */
    private val presenter by moxyPresenter {
        App.appComponent().taxDetailsPresenter().apply {
            val arguments = requireArguments()
            // API 33 added the typed getParcelable overload. Older releases only have the untyped
            // one, so that result is cast with as? and a mismatch becomes null.
            val args = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("args_key", TaxDetailsArgs::class.java)
            } else {
                arguments.getParcelable<Parcelable>("args_key") as? TaxDetailsArgs
            }
            setArgs(requireNotNull(args))
            setLaunchParams(LaunchParams.fromBundle(requireArguments()))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTaxDetailsBinding {
        return FragmentTaxDetailsBinding.inflate(inflater, container, false)
    }

    private var taxesAdapter: PaymentTypesAdapter? = null
    private var statusAdapter: TaxStatusAdapter? = null

    private var sbpHintPopup: HintOverlay? = null

    /**
     * Back is always consumed (true) and handed to the presenter, so it decides where to go.
     */
    override fun onBackPressed(): Boolean {
        presenter.navigateBack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the withRequestKey strings used when showing the dialogs below. A
        // result sent under any other key never reaches presenter::onFragmentResult. The listeners
        // are registered in onCreate, so results still arrive after the fragment is recreated.
        listenFragmentResults(
            listOf(
                "REQUEST_KEY_PARTIAL_PAY_INFO_RESULT",
                "request_key_tax_feedback_send_success",
                "REQUEST_KEY_MOVE_TO_PAID_RESULT",
                "REQUEST_KEY_PARTIAL_TAX_PAY_RESULT",
                "REQUEST_KEY_ABOUT_TAX_STATUS_RESULT"
            ),
            resultListener = presenter::onFragmentResult
        )
    }

    override fun onResume() {
        super.onResume()
        context?.let { context ->
            val color = context.getCompatColor(R.color.tax_details_header_background)
            binding.toolbar.setBackgroundColor(color)
            binding.appBar.setBackgroundColor(color)
        }
    }

    override fun View.setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener { presenter.navigateBack() }
            inflateMenu(R.menu.menu_tax_details)
            setOnMenuItemClickListener(this@TaxDetailsFragment::onOptionsItemSelected)
            setTitleTextColor(context.getCompatColor(R.color.rf_white))
            navigationIcon?.let {
                it.setTintColor(context, R.color.rf_grey)
            }
            // mutate() gives the toolbar its own copy of the background drawable state, so later
            // color or alpha changes don't reach other views sharing that drawable.
            background.mutate()
        }
        // Each adapter and button only forwards clicks to the presenter. Selection and navigation
        // logic stay out of the view.
        binding.viewPayButtons.setOnPaymentClickListener(object : PayButtonsView.OnPaymentClickListener {
            override fun onPaymentClick(type: PaymentType, isExpandable: Boolean) {
                presenter.selectPaymentType(type, isExpandable)
            }
        })
        binding.rvDetails.layoutManager = LinearLayoutManager(this.context)
        taxesAdapter = PaymentTypesAdapter(presenter::onItemClick)
        binding.rvDetails.adapter = taxesAdapter
        binding.rvStatuses.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        statusAdapter = TaxStatusAdapter(presenter::onStatusClick)
        binding.rvStatuses.adapter = statusAdapter
        binding.btnPay.setOnClickListener {
            presenter.onPayClick()
        }
        binding.cvPaidByService.setOnClickListener {
            presenter.toggleExpandedDetails()
        }
    }

    override fun showTaxStatusDetails(tax: Tax, status: Tax.Status) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            TaxStatusDialogFragment
                .newInstance(tax, status)
                .withRequestKey("REQUEST_KEY_ABOUT_TAX_STATUS_RESULT")
                .show(fragmentManager, null)
        }
        val attributes = mapOf(
            getString(R.string.tax_details_ga_attribute_value) to status.value
        )
        App.appComponent().analyticsManager().trackEvent(
            R.string.tax_details_ga_popup, null, attributes
        )
    }

    /**
     * setItems alone doesn't redraw, so the whole list is refreshed with notifyDataSetChanged.
     */
    override fun setStatuses(items: List<Any>) {
        statusAdapter?.setItems(items)
        statusAdapter?.notifyDataSetChanged()
    }

    override fun setPaymentTypes(items: List<Any>) {
        taxesAdapter?.updateItems(items)
    }

    override fun openTaxesMain() {
        // The progress dialog is closed before leaving for MainActivity so it isn't left on this
        // screen's child manager.
        ProgressDialogFragment.hide(childFragmentManager)
        context?.let { context ->
            MainActivity.createIntent(
                context,
                "tag_taxes",
            ).let { startActivity(it) }
        }
    }

    override fun showErrorDialog(errorMsgId: Int) {
        context?.let { context ->
            AlertDialogBuilder(context)
                .setTitle(R.string.tap_to_retry_message)
                .setMessage(errorMsgId)
                .setPositiveButton(R.string.btn_yes) { _, _ ->
                    presenter.checkTaxStatus()
                }
                .setNegativeButton(R.string.btn_no, null)
                .show()
        }
    }

    override fun showMessageDialog(messageId: Int) {
        activity?.let {
            // One flag drives both setCancelable and setCanceledOnTouchOutside. The dialog closes
            // only through its OK button.
            val cancelable = false
            AlertDialogBuilder(it)
                .setTitle(R.string.splash_dialog_default_title)
                .setMessage(messageId)
                .setPositiveButton(R.string.splash_dialog_default_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(cancelable)
                .create()
                .apply {
                    setCanceledOnTouchOutside(cancelable)
                    show()
                }
        }
    }

    override fun showConfirmDialog() {
        context?.apply {
            AlertDialogBuilder(this)
                .setTitle(R.string.title_paypal_confirm_dialog)
                .setMessage(R.string.msg_paypal_confirm_dialog)
                .setPositiveButton(R.string.lbl_btn_state_payed) { _, _ ->
                    presenter.onConfirmClick()
                }
                .setNegativeButton(R.string.btn_information) { _, _ ->
                    presenter.onInfoClick()
                }
                .setOnCancelListener {
                    presenter.onInfoClick()
                }
                .create()
                .show()
        }
    }

    override fun hidePayButtons() {
        binding.viewPayButtons.isVisible = false
        // With the pay buttons hidden, the list's bottom padding drops to 0. showPaymentTypes puts
        // it back.
        binding.rvDetails.setPadding(
            binding.rvDetails.paddingLeft,
            binding.rvDetails.paddingTop,
            binding.rvDetails.paddingRight,
            0
        )
    }

    override fun showPaymentDescription(
        status: WidgetText?,
        title: WidgetText?,
        description: WidgetText?,
        link: String?
    ) {
        // The description block is made visible on every call. A click listener is attached only
        // when link is non-null.
        binding.apply {
            llPaymentDescription.isVisible = true
            tvPaymentDescriptionStatus.setWidgetText(status)
            tvPaymentDescriptionTitle.setWidgetText(title)
            tvPaymentDescriptionText.setWidgetText(description)

            link?.let {
                llPaymentDescription.setOnClickListener {
                    presenter.openLink(link)
                }
            }
        }
    }

    override fun showPaymentTypes(
        paymentTypesText: Int,
        amount: Long,
        paymentTypes: PaymentTypesModel.PaymentTypes,
        isWaitPayAfter: Boolean
    ) {
        binding.viewPayButtons.apply {
            isVisible = true

            bindPaymentTypes(paymentTypes, isWaitPayAfter)

            setPayButtonText(
                getString(paymentTypesText).uppercase(Locale.ROOT)
            )

            setAmount(amount.formatMoney(context))

            setRoundButtonType(RoundedButton.RoundButtonType.START)
            setIcon(R.drawable.btn_fns)

            // The four button states are read from the view after bindPaymentTypes, so they
            // reflect the types just bound. Moving these calls above it would report the previous
            // state.
            presenter.setFirstButtonState(firstButtonState())
            presenter.setSecondButtonState(secondButtonState())
            presenter.setThirdButtonState(thirdButtonState())
            presenter.setFourthButtonState(fourthButtonState())
        }
        // The dimension's value becomes the list's bottom padding, not its horizontal padding, so
        // the last rows are not hidden behind the pay buttons.
        resources.getDimensionPixelSize(R.dimen.tax_details_fns_button_horizontal_padding).let { paddingH ->
            binding.rvDetails.setPadding(
                binding.rvDetails.paddingLeft,
                binding.rvDetails.paddingTop,
                binding.rvDetails.paddingRight,
                paddingH
            )
        }
    }

    override fun showPayStatus(
        payStatusText: String,
        payStatusColorId: Int,
        numberText: String,
        numberColorId: Int,
        title: String,
        amount: String
    ) {
        binding.apply {
            tvPayStatus.apply {
                text = payStatusText
                setTextColorRes(payStatusColorId)
                setBackgroundTintRes(payStatusColorId)
                // Text and background share one tint. Alpha 25 of 255 (about 10%) keeps the
                // background a faint wash behind the solid-colored text.
                background.alpha = 25
            }
            tvNumber.apply {
                text = numberText
                setTextColorRes(numberColorId)
                setBackgroundTintRes(numberColorId)
                background.alpha = 25
            }
            tvTitle.text = title
            tvAmount.text = amount
            llPayStatus.setOnClickListener {
                presenter.openSupport()
            }
        }
    }

    override fun openPrepay(
        paymentType: PaymentType,
        taxId: Long,
        isPrepayOffer: Boolean,
        orderId: Long,
        openFrom: String
    ) {
        context?.let { context ->
            PrepayActivity.createIntent(
                context = context,
                debtType = DebtType.TAX,
                taxesIds = listOf(taxId),
                openFrom = openFrom,
                titleRes = R.string.prepay_tax_title,
                paymentType = paymentType,
                isPrepayOffer = isPrepayOffer,
                orderId = orderId
            ).let {
                startActivity(it)
                // Passing 0, 0 turns off the enter and exit animations for the switch to
                // PrepayActivity.
                activity?.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Unlike openPrepay, no orderId is passed here, and the title comes from the payment type
     * rather than a fixed string.
     */
    override fun openPrepayPayment(
        paymentType: PaymentType,
        taxId: Long,
        isPrepayOffer: Boolean,
        openFrom: String
    ) {
        context?.let { context ->
            activity?.startActivity(
                PrepayActivity.createIntent(
                    context = context,
                    debtType = DebtType.TAX,
                    taxesIds = listOf(taxId),
                    openFrom = openFrom,
                    titleRes = paymentType.payButtonTitleRes(),
                    paymentType = paymentType,
                    isPrepayOffer = isPrepayOffer
                )
            )
            activity?.overridePendingTransition(0, 0)
        }
    }

    override fun showPartialPayInfo() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            PartialPayInfoDialogFragment()
                .withRequestKey("REQUEST_KEY_PARTIAL_PAY_INFO_RESULT")
                .show(fragmentManager, null)
        }
    }

    override fun showPartialPayResult(taxId: Long, amount: Long) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            PartialPayDialogFragment
                .newInstance(taxId, amount)
                .withRequestKey("REQUEST_KEY_PARTIAL_TAX_PAY_RESULT")
                .show(fragmentManager, null)
        }
    }

    override fun showPaidByServiceCardVisible(visible: Boolean) {
        binding.cvPaidByService.isVisible = visible
    }

    override fun setPaidByServiceVisible(visible: Boolean) {
        binding.apply {
            // beginDelayed must run before the visibility change so the change is animated.
            // Calling it afterwards would snap without a transition.
            TransitionRunner.beginDelayed(paidByServiceContainer, DefaultTransition())

            tvPaidByServiceText.isVisible = visible

            ivArrow.rotation = if (visible) 0f else 180f
            ivArrow.rotateArrow(visible)
        }
    }

    override fun showWaitDialog() {
        FeedbackDialogFragment().apply {
            // The feedback wait dialog can't be dismissed by back or by touching outside.
            isCancelable = false
        }.show(parentFragmentManager, null)
    }

    /**
     * The share item is consumed here (true). Other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                presenter.updateToolbarTitle()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showMoveToPaid(visible: Boolean, tax: MoveToPaidTaxPresenter.TaxInfo) {
        activity?.supportFragmentManager?.let { fm ->
            (if (visible) {
                MovePaidTaxDialogFragment.newInstance(tax)
            } else {
                MoveAwaitPaidTaxDialogFragment.newInstance(tax)
            }).withRequestKey(
                "REQUEST_KEY_MOVE_TO_PAID_RESULT"
            ).show(fm, null)
        }
    }

    override fun openUrl(url: String) {
        context?.openUrl(url)
    }

    override fun openDeepLink(deeplinkUrl: String) {
        activity?.let { activity ->
            startActivity(DeepLinkActivity.createIntent(activity, deeplinkUrl))
        }
    }

    override fun openReceipt(id: Long, fileUrl: String) {
        context?.let { context ->
            ReceiptActivity.createIntent(
                context,
                fileUrl,
                id,
                DebtType.TAX
            ).let { intent -> context.startActivity(intent) }
        }
    }

    override fun showShareMenuItem() {
        // The menu is inflated in setupToolbar. If the item isn't found, nothing happens.
        binding.toolbar.menu?.findItem(R.id.action_share)?.let {
            it.isVisible = true
        }
    }

    override fun copyToClipboard(valueToCopy: String) {
        activity?.let { activity ->
            AlertDialogBuilder(activity)
                .setMessage(getString(R.string.snackbar_message))
                .setPositiveButton(R.string.btn_yes) { _, _ ->
                    activity.setStringToClipboard(valueToCopy.trim())
                }
                .setNegativeButton(R.string.btn_no, null)
                .create()
                .show()
        }
    }

    override fun showDocument(docName: String, typeText: String, iconRes: Int, amount: Long) {
        binding.apply {
            tvDocName.text = docName
            // typeText shows in both the collapsing toolbar title and tvType.
            collapsingToolbar.title = typeText
            tvType.text = typeText
            // The amount is formatted only while a context is attached. Otherwise tvDocAmount
            // keeps its previous text.
            context?.let { context ->
                tvDocAmount.text = amount.formatMoney(context)
            }
            ivDocIcon.setImageResource(iconRes)
        }
    }

    override fun showProgressDialog() {
        ProgressDialogFragment.show(childFragmentManager)
    }

    override fun showError(error: Error) {
        // The progress dialog is hidden first so the error isn't shown beneath it.
        ProgressDialogFragment.hide(childFragmentManager)
        context?.let {
            ErrorHandler.showError(it, error)
        }
    }

    override fun showTaxContent(visible: Boolean) {
        binding.apply {
            // The united tax group and the default group are exclusive. The status row appears
            // only with the default group.
            grDefaultTax.isVisible = !visible
            rvStatuses.isVisible = !visible
            grUnitedTax.isVisible = visible
        }
    }

    /**
     * The bubble is sized from the highlight's width, so it can only be built after the highlight
     * has been measured.
     */
    override fun showSbpHint() {
        val sbpHighlight = binding.viewPayButtons.getSbpHighlight()
        // Show the hint at once if the highlight is already laid out, otherwise after its next layout
        if (ViewCompat.isLaidOut(sbpHighlight) && !sbpHighlight.isLayoutRequested) {
            sbpHighlight.visibility = View.VISIBLE
            sbpHintPopup = HintOverlay.Builder(requireActivity())
                .setTarget(
                    sbpHighlight.createBubble(
                        requireContext(), layoutInflater,
                        R.string.hint_popup_message,
                        R.string.hint_complete_button,
                        resources.getInteger(R.integer.hint_bubble_shadow_opacity).toFloat(),
                        { presenter.onRetryClick() },
                        { presenter.onRetryClick() },
                        ArrowDirection.BOTTOM,
                        sbpHighlight.width * 1.4F,
                        showDelay = 0L,
                        marginRes = R.dimen.sbp_hint_bubble_margin,
                    )
                )
                .setBackgroundColorRes(R.color.colorPayForActionYellow)
                .setDuration(0L)
                .build()
                .apply { start() }
        } else {
            // A view not yet laid out has width 0. The bubble is built on the next layout pass,
            // when v.width holds the real size.
            sbpHighlight.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int,
                    bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so the hint is built only once even if
                    // layout runs again.
                    v.removeOnLayoutChangeListener(this)
                    v.visibility = View.VISIBLE
                    sbpHintPopup = HintOverlay.Builder(requireActivity())
                        .setTarget(
                            v.createBubble(
                                requireContext(), layoutInflater,
                                R.string.hint_popup_message,
                                R.string.hint_complete_button,
                                resources.getInteger(R.integer.hint_bubble_shadow_opacity).toFloat(),
                                { presenter.onRetryClick() },
                                { presenter.onRetryClick() },
                                ArrowDirection.BOTTOM,
                                v.width * 1.4F,
                                showDelay = 0L,
                                marginRes = R.dimen.sbp_hint_bubble_margin,
                            )
                        )
                        .setBackgroundColorRes(R.color.colorPayForActionYellow)
                        .setDuration(0L)
                        .build()
                        .apply { start() }
                }
            })
        }
    }

    /**
     * The highlight is set INVISIBLE rather than GONE, so it keeps its space and the pay buttons
     * don't shift.
     */
    override fun hideSbpHint() {
        sbpHintPopup?.finish()
        binding.viewPayButtons.getSbpHighlight().visibility = View.INVISIBLE
    }

}
