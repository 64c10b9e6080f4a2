/*
 * Renders the detail screen for one tax as a passive Moxy view. The presenter is built lazily from
 * the fragment arguments and drives the screen by calling the TaxDetailsView methods here, while
 * toolbar, pay button, list, status chip, header card and dialog input is forwarded back to it.
 * Dialogs opened here report through fragment results, which onCreate routes to
 * presenter.onFragmentResult for a fixed set of request keys. The adapters and the hint overlay
 * are kept in nullable fields so later view calls can update them. Payment, receipt, deep link and
 * email flows leave the screen by starting other activities.
 */
package taxes.details.ui

import adapter.PaymentTypesAdapter
import adapter.TaxStatusAdapter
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
import app.fragment.base.BaseMvpFragment2 as BaseBindingFragment
import com.daasuu.bl.ArrowDirection
import app.binding2.FragmentTaxDetailsBinding
import dialog.AlertDialogBuilder
import feedback.FeedbackDialogFragment
import moxy.ktx.moxyPresenter
import com.takusemba.spotlight.Spotlight as HintOverlay
import app.payment3.PartialPayDialogFragment
import ui.tax.PartialTaxPayInfoDialog as PartialPayInfoDialogFragment
import app.base2.BottomSheetNavigator as ProgressDialogFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.receipt.ReceiptActivity
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.taxes.details.TaxDetailsView
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxBindingDialog as MoveAwaitPaidTaxDialogFragment
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxDialog as MovePaidTaxDialogFragment
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter
import app.taxes.status.AboutTaxStatusDialog as TaxStatusDialogFragment
import app.ui.ext.setBackgroundTintRes
import app.ui.ext.setTextColorRes
import androidx.transition.AutoTransition as DefaultTransition
import androidx.transition.TransitionManager as TransitionRunner
import app.ui.showToastMessage
import app.ui.createBubble
import extensions.formatAmount
import app.ui.getColorCompat as getCompatColor
import utils.listenFragmentResults
import app.ui.openInBrowser as openUrl
import app.ui.getMethodNameRes as payButtonTitleRes
import utils.rotateArrow
import app.ui.copyToClipboard
import app.ui.tintDrawable as setTintColor
import utils.withRequestKey
import java.util.Locale

/**
 * Implements TaxDetailsView, so nearly every public override is a command from the presenter, and
 * the binding is only valid between view creation and destruction.
 */
class TaxDetailsFragment : BaseBindingFragment<FragmentTaxDetailsBinding>(), TaxDetailsView {

    companion object

    /**
     * Created lazily by moxyPresenter, so the arguments are read only when the presenter is first
     * needed. On API 33 and above the typed getParcelable is used; below that, the untyped call
     * plus a safe cast yields null for a missing or wrong-typed value, and requireNotNull then
     * throws.
     */
    private val presenter by moxyPresenter {
        App.appComponent().taxDetailsPresenter().apply {
            val arguments = requireArguments()
            val args = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("args_key", TaxDetailsArgs::class.java)
            } else {
                arguments.getParcelable<Parcelable>("args_key") as? TaxDetailsArgs
            }
            // The launch extras travel as the args' bundle.
            this.arguments = requireNotNull(args).copy(bundle = requireArguments())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTaxDetailsBinding {
        return FragmentTaxDetailsBinding.inflate(inflater, container, false)
    }

    private var taxesAdapter: PaymentTypesAdapter? = null
    private var statusAdapter: TaxStatusAdapter? = null

    private var sbpHintPopup: HintOverlay? = null

    /**
     * Back is always consumed here; the presenter alone decides whether and where to navigate.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any dialog can return. Each key string must match the one
        // passed to withRequestKey when the dialog is shown, for example
        // "REQUEST_KEY_MOVE_TO_PAID_RESULT" in showMoveToPaid, or that dialog's result never
        // reaches the presenter.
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
        // The header colour is reapplied on every resume. The context check skips the work if the
        // fragment is no longer attached.
        context?.let { context ->
            val color = context.getCompatColor(R.color.tax_details_header_background)
            binding.toolbar.setBackgroundColor(color)
            binding.appBar.setBackgroundColor(color)
        }
    }

    /**
     * Wires all user input to the presenter and creates both adapters. Later calls such as
     * showItems and showStatuses use the safe-call operator, so they do nothing if they run before
     * this.
     */
    override fun View.onViewBound() {
        binding.toolbar.apply {
            setNavigationOnClickListener { presenter.onCloseClick() }
            inflateMenu(R.menu.menu_tax_details)
            // Menu clicks go through onOptionsItemSelected, so the share action is handled in one
            // place for both the toolbar and the options menu.
            setOnMenuItemClickListener(this@TaxDetailsFragment::onOptionsItemSelected)
            setTitleTextColor(context.getCompatColor(R.color.rf_white))
            navigationIcon?.let {
                it.setTintColor(context, R.color.rf_grey)
            }
            // Mutating the toolbar background gives it its own drawable state, so later colour
            // changes do not leak into other views that share the same drawable.
            background.mutate()
        }
        binding.viewPayButtons.setOnPaymentClickListener(object : PayButtonsView.OnPaymentClickListener {
            override fun onPaymentClick(type: PaymentType, isExpandable: Boolean) {
                presenter.onPaymentTypeSelected(type, isExpandable)
            }
        })
        // Two lists: a vertical one for detail rows and a horizontal one for status chips. Each
        // adapter forwards clicks to its own presenter callback.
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

    /**
     * The dialog is shown on the activity's fragment manager, not the child one, and returns its
     * result under the about-status key. The analytics event then records the clicked status value
     * under the attribute name from resources.
     */
    override fun showTaxStatus(tax: Tax, status: Tax.Status) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            TaxStatusDialogFragment
                .newInstance(tax, status)
                .withRequestKey("REQUEST_KEY_ABOUT_TAX_STATUS_RESULT")
                .show(fragmentManager, null)
        }
        val attributes = mapOf(
            getString(R.string.tax_details_ga_attribute_value) to status.value
        )
        App.appComponent().analyticsManager().logEvent(
            R.string.tax_details_ga_popup, attributes
        )
    }

    /**
     * Replaces the whole list and forces a full rebind, with no item-level diffing.
     */
    override fun showStatuses(items: List<Any>) {
        statusAdapter?.replaceItems(items)
        statusAdapter?.notifyDataSetChanged()
    }

    override fun showItems(items: List<Any>) {
        taxesAdapter?.updateItems(items)
    }

    /**
     * Dismisses any progress sheet before opening the main activity on the "tag_taxes" tab.
     * Otherwise the sheet would stay attached to this fragment.
     */
    override fun showEmailRegistered() {
        ProgressDialogFragment.dismiss(childFragmentManager)
        context?.let { context ->
            MainActivity.createIntent(
                context,
                "tag_taxes",
            ).let { startActivity(it) }
        }
    }

    /**
     * Yes asks the presenter to re-check the tax status; No only closes the dialog.
     */
    override fun showPaymentTypeError(errorMsgId: Int) {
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

    /**
     * With cancelable set to false on both the builder and the dialog, neither back nor an outside
     * touch closes it; only the OK button does.
     */
    override fun showFoundByInfo(messageId: Int) {
        activity?.let {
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

    /**
     * Positive repeats the pay action. Both the negative button and a cancel by back or outside
     * touch call onInfoClick, so dismissing without choosing counts as asking for information.
     */
    override fun showOtherTaxesDialog() {
        context?.apply {
            AlertDialogBuilder(this)
                .setTitle(R.string.title_paypal_confirm_dialog)
                .setMessage(R.string.msg_paypal_confirm_dialog)
                .setPositiveButton(R.string.lbl_btn_state_payed) { _, _ ->
                    presenter.onPayClick()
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

    /**
     * Hides the pay buttons and sets the list's bottom padding to 0. showPaymentResult reverses
     * both.
     */
    override fun showLoadingState() {
        binding.viewPayButtons.isVisible = false
        binding.rvDetails.setPadding(
            binding.rvDetails.paddingLeft,
            binding.rvDetails.paddingTop,
            binding.rvDetails.paddingRight,
            0
        )
    }

    /**
     * The block becomes visible, and a click listener that opens the link through the presenter is
     * attached only when link is non-null.
     */
    override fun showPaymentDescription(
        title: String?,
        text: String?,
        buttonText: String?,
        link: String?
    ) {
        binding.apply {
            llPaymentDescription.isVisible = true
            tvPaymentDescriptionStatus.text = buttonText
            tvPaymentDescriptionTitle.text = title
            tvPaymentDescriptionText.text = text

            link?.let {
                llPaymentDescription.setOnClickListener {
                    presenter.onLinkClick(link)
                }
            }
        }
    }

    /**
     * Shows the pay buttons for the given payment types, sets their label and formatted amount,
     * and reports to the presenter which payment options ended up on screen.
     */
    override fun showPaymentResult(
        paymentTypesText: Int,
        amount: Long,
        paymentTypes: PaymentTypesModel.PaymentTypes,
        isWaitPayAfter: Boolean
    ) {
        binding.viewPayButtons.apply {
            isVisible = true

            setPaymentTypes(paymentTypes, isWaitPayAfter)

            // Locale.ROOT makes the uppercase result independent of the device language, so a
            // Turkish locale, for instance, cannot change how "i" is uppercased.
            setButtonText(
                getString(paymentTypesText).uppercase(Locale.ROOT), true
            )

            setAmount(formatAmount(amount, context.resources))

            setRoundButtonType(RoundedButton.Type.START)
            setIcon(R.drawable.btn_fns)

            // GOOGLEPAY counts as shown only when isWaitPayAfter is true and the type is in the
            // list. The general pay button counts as shown whenever the list has at least one
            // type.
            presenter.onGooglePayButtonShown(isWaitPayAfter && PaymentType.GOOGLEPAY in paymentTypes.paymentTypes)
            presenter.onSbpButtonShown(PaymentType.SBP in paymentTypes.paymentTypes)
            presenter.onCardButtonShown(PaymentType.CARD in paymentTypes.paymentTypes)
            presenter.onPayButtonShown(paymentTypes.paymentTypes.isNotEmpty())
        }
        // Sets the list's bottom padding to the FNS button dimension in pixels, undoing the zero
        // set by showLoadingState.
        resources.getDimensionPixelSize(R.dimen.tax_details_fns_button_horizontal_padding).let { paddingH ->
            binding.rvDetails.setPadding(
                binding.rvDetails.paddingLeft,
                binding.rvDetails.paddingTop,
                binding.rvDetails.paddingRight,
                paddingH
            )
        }
    }

    /**
     * Each label is tinted with one colour for both text and background. Alpha 25 out of 255
     * (about 10%) makes the background a faint wash of the text colour.
     */
    override fun showDebtInfo(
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
            // Tapping the status row leads to the same onHelpClick as the share menu item.
            llPayStatus.setOnClickListener {
                presenter.onHelpClick()
            }
        }
    }

    /**
     * Opens the prepay flow for this single tax as a TAX debt, with two extra flags in the intent.
     * Passing 0,0 to overridePendingTransition removes the activity switch animation.
     */
    override fun showPartialPayDialog(
        paymentType: PaymentType,
        taxId: Long,
        isPrepayOffer: Boolean,
        orderId: Long,
        openFrom: String
    ) {
        context?.let { context ->
            PrepayActivity.createDebtIntent(
                context = context,
                debtType = DebtType.TAX,
                taxIds = listOf(taxId),
                openFrom = openFrom,
                clickEvent = R.string.prepay_tax_title,
                paymentType = paymentType
            ).putExtra("extra_tax_ip_fssp", isPrepayOffer).putExtra("extra_partial_amount", orderId).let {
                startActivity(it)
                activity?.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Same flow as showPartialPayDialog, except the click event resource comes from the payment
     * type and no partial-amount extra is added.
     */
    override fun showPayDialog(
        paymentType: PaymentType,
        taxId: Long,
        isPrepayOffer: Boolean,
        openFrom: String
    ) {
        context?.let { context ->
            activity?.startActivity(
                PrepayActivity.createDebtIntent(
                    context = context,
                    debtType = DebtType.TAX,
                    taxIds = listOf(taxId),
                    openFrom = openFrom,
                    clickEvent = paymentType.payButtonTitleRes(),
                    paymentType = paymentType
                ).putExtra("extra_tax_ip_fssp", isPrepayOffer)
            )
            activity?.overridePendingTransition(0, 0)
        }
    }

    /**
     * Shown on the activity's fragment manager; its result comes back under the partial-pay-info
     * key.
     */
    override fun showPartialPaymentInfo() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            PartialPayInfoDialogFragment()
                .withRequestKey("REQUEST_KEY_PARTIAL_PAY_INFO_RESULT")
                .show(fragmentManager, null)
        }
    }

    /**
     * Passes the full amount and the amount already paid to the partial payment dialog, whose
     * result returns under the partial-tax-pay key.
     */
    override fun showPartialPayment(amount: Long, paidAmount: Long) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            PartialPayDialogFragment
                .newInstance(amount, paidAmount)
                .withRequestKey("REQUEST_KEY_PARTIAL_TAX_PAY_RESULT")
                .show(fragmentManager, null)
        }
    }

    private fun showPaidByServiceCardVisible(visible: Boolean) {
        binding.cvPaidByService.isVisible = visible
    }

    /**
     * The card is shown only when info has visible text. Null, "" and "   " all hide it.
     */
    override fun showHeaderInfo(info: String?) {
        binding.tvPaidByServiceText.text = info
        showPaidByServiceCardVisible(!info.isNullOrBlank())
    }

    override fun showUinHint() {
        context?.showToastMessage(getString(R.string.pay_uin_info))
    }

    /**
     * true shows the united tax group and hides the default group together with the status chips;
     * false does the reverse.
     */
    override fun setSbpEnabled(enabled: Boolean) {
        showTaxContent(enabled)
    }

    /**
     * beginDelayedTransition must run before the visibility change so the container animates it.
     * The arrow sits at 0 degrees when expanded and 180 when collapsed.
     */
    override fun setExpanded(visible: Boolean) {
        binding.apply {
            TransitionRunner.beginDelayedTransition(paidByServiceContainer, DefaultTransition())

            tvPaidByServiceText.isVisible = visible

            ivArrow.rotation = if (visible) 0f else 180f
            ivArrow.rotateArrow(visible)
        }
    }

    /**
     * The feedback dialog cannot be dismissed by back or an outside touch and is shown on the
     * parent fragment manager.
     */
    override fun showFeedbackForm() {
        FeedbackDialogFragment().apply {
            isCancelable = false
        }.show(parentFragmentManager, null)
    }

    /**
     * Only the share action is handled, by calling onHelpClick and consuming the click. Every
     * other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                presenter.onHelpClick()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Picks one of two dialog types, but both report through the same move-to-paid request key, so
     * the presenter handles either result the same way.
     */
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

    override fun openBrowser(url: String) {
        context?.openUrl(url)
    }

    override fun openDeeplink(deeplinkUrl: String) {
        activity?.let { activity ->
            startActivity(DeepLinkActivity.createDeepLinkIntent(activity, deeplinkUrl))
        }
    }

    /**
     * Opens the receipt screen for this id and file URL as a TAX document.
     */
    override fun openPayloadUrl(id: Long, fileUrl: String) {
        context?.let { context ->
            ReceiptActivity.createIntent(
                context,
                fileUrl,
                id,
                DebtType.TAX
            ).let { intent -> context.startActivity(intent) }
        }
    }

    /**
     * Safe calls make this do nothing if the toolbar menu or the share item is absent.
     */
    private fun showShareMenuItem() {
        binding.toolbar.menu?.findItem(R.id.action_share)?.let {
            it.isVisible = true
        }
    }

    /**
     * Null or blank values return without a dialog. The value is trimmed before copying, so " 123
     * " is copied as "123".
     */
    override fun showDetailInfo(valueToCopy: String?) {
        if (valueToCopy.isNullOrBlank()) return
        activity?.let { activity ->
            AlertDialogBuilder(activity)
                .setMessage(getString(R.string.snackbar_message))
                .setPositiveButton(R.string.btn_yes) { _, _ ->
                    copyToClipboard(activity, valueToCopy.trim())
                }
                .setNegativeButton(R.string.btn_no, null)
                .create()
                .show()
        }
    }

    /**
     * typeText is used both as the collapsing toolbar title and as the tvType label. The amount is
     * formatted only while a context is attached.
     */
    override fun showHeader(docName: String, typeText: String, iconRes: Int, amount: Long) {
        binding.apply {
            tvDocName.text = docName
            collapsingToolbar.title = typeText
            tvType.text = typeText
            context?.let { context ->
                tvDocAmount.text = formatAmount(amount, context.resources)
            }
            ivDocIcon.setImageResource(iconRes)
        }
    }

    /**
     * The progress sheet lives in the child fragment manager, which is also where showError and
     * showEmailRegistered dismiss it.
     */
    override fun showProgress() {
        ProgressDialogFragment.show(childFragmentManager)
    }

    /**
     * Dismisses progress first. If the error has no message, the common error text is shown
     * instead.
     */
    override fun showError(error: Error) {
        ProgressDialogFragment.dismiss(childFragmentManager)
        context?.let {
            it.showToastMessage(error.message ?: getString(R.string.toast_message_error_common))
        }
    }

    /**
     * true shows the united tax group; false shows the default group and status chips. The two
     * states are mutually exclusive.
     */
    private fun showTaxContent(visible: Boolean) {
        binding.apply {
            grDefaultTax.isVisible = !visible
            rvStatuses.isVisible = !visible
            grUnitedTax.isVisible = visible
        }
    }

    /**
     * Puts a hint bubble over the highlight view. Both the complete button and the second callback
     * call onRetryClick. The bubble width is 1.4 times the highlight width, so a 200 px highlight
     * gives a 280 px bubble. The overlay is stored in sbpHintPopup so resetRetry can close it.
     */
    override fun showPaymentSheet() {
        val sbpHighlight = binding.sbpHighlight
        // Show the hint at once if the highlight is already laid out, otherwise after its next layout
        if (ViewCompat.isLaidOut(sbpHighlight) && !sbpHighlight.isLayoutRequested) {
            sbpHighlight.visibility = View.VISIBLE
            sbpHintPopup = HintOverlay.Builder(requireActivity())
                .setTargets(listOf(
                    sbpHighlight.createBubble(
                        requireContext(), layoutInflater,
                        R.string.hint_popup_message,
                        R.string.hint_complete_button,
                        resources.getInteger(R.integer.hint_bubble_shadow_opacity).toFloat(),
                        { presenter.onRetryClick() },
                        { presenter.onRetryClick() },
                        ArrowDirection.BOTTOM,
                        sbpHighlight.width * 1.4F,
                        showDuration = 0L,
                        marginResource = R.dimen.sbp_hint_bubble_margin,
                    )
                ))
                .setBackgroundColorRes(R.color.colorPayForActionYellow)
                .setDuration(0L)
                .build()
                .apply { start() }
        } else {
            // Layout has not finished yet, so the build is deferred until the highlight's next
            // layout pass, when its width is known.
            sbpHighlight.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int,
                    bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so the overlay is built only once even if
                    // the view is laid out again.
                    v.removeOnLayoutChangeListener(this)
                    v.visibility = View.VISIBLE
                    sbpHintPopup = HintOverlay.Builder(requireActivity())
                        .setTargets(listOf(
                            v.createBubble(
                                requireContext(), layoutInflater,
                                R.string.hint_popup_message,
                                R.string.hint_complete_button,
                                resources.getInteger(R.integer.hint_bubble_shadow_opacity).toFloat(),
                                { presenter.onRetryClick() },
                                { presenter.onRetryClick() },
                                ArrowDirection.BOTTOM,
                                v.width * 1.4F,
                                showDuration = 0L,
                                marginResource = R.dimen.sbp_hint_bubble_margin,
                            )
                        ))
                        .setBackgroundColorRes(R.color.colorPayForActionYellow)
                        .setDuration(0L)
                        .build()
                        .apply { start() }
                }
            })
        }
    }

    /**
     * Closes the overlay if one was shown. INVISIBLE rather than GONE keeps the highlight's space
     * in the layout.
     */
    override fun resetRetry() {
        sbpHintPopup?.finish()
        binding.sbpHighlight.visibility = View.INVISIBLE
    }

}
