package taxes.list

import dialog.AlertDialogBuilder
import docpopup.DocPopupFactory
import app.ui.getMethodNameRes
import app.ui.openInCustomTab
import utils.openNotificationSettings
import app.ui.positionHorizontally
import app.ui.positionVertically
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView

import app.fragment.base.BaseMvpFragment2

import moxy.ktx.moxyPresenter

import app.binding2.TaxesListBinding

import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.list.TaxesListPresenter
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter

import feedback.FeedbackDialogFragment

/**
 * Fragment that shows the taxes list and forwards user actions to the presenter, which calls back
 * through the TaxesListView methods below.
 */
class TaxesListFragment : BaseMvpFragment2<TaxesListBinding>(), TaxesListView {

    /**
     * Moxy creates this presenter lazily from the arguments written by newInstance. On API 33 and
     * above the typed getParcelable is used; older versions cast with as?, so a wrong type gives
     * null. Without arguments, setDocument gets null and the single-document flag falls back to
     * false.
     */
    val presenter: TaxesListPresenter by moxyPresenter {
        val taxesListPresenter = App.appComponent().taxesListPresenter()
        val document = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARGUMENT_DOCUMENT, TaxDocument::class.java)
        } else {
            arguments?.getParcelable<Parcelable>(ARGUMENT_DOCUMENT) as? TaxDocument
        }
        taxesListPresenter.setDocument(document)
        taxesListPresenter.setSingleDocument(arguments?.getBoolean(ARGUMENT_IS_SINGLE_DOCUMENT) ?: false)
        taxesListPresenter
    }

    /**
     * This presenter is linked to the main presenter in onCreate through PromoDataPresenter.bind.
     */
    private val promoDataPresenter: PromoDataPresenter by moxyPresenter {
        App.appComponent().promoDataPresenter()
    }

    /**
     * The getter casts on every access, so it only works after onViewBound has set the adapter;
     * before that, casting a null adapter to this non-null type throws.
     */
    private val adapter: TaxesListAdapter
        get() = binding.recyclerView.adapter as TaxesListAdapter

    /**
     * Used by showPayButtonWithDetails. CARD and GOOGLEPAY go to two different presenter methods,
     * and every other payment type is ignored.
     */
    private val paymentTypeListener = object : PayButtonsView.OnPaymentClickListener {
        override fun onPaymentClick(type: PaymentType, isOneTap: Boolean) {
            when (type) {
                PaymentType.CARD -> presenter.onPaymentResult(type, isOneTap)
                PaymentType.GOOGLEPAY -> presenter.onPaymentResultAlt(type, isOneTap)
                else -> Unit
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TaxesListBinding {
        return TaxesListBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When a fragment result with this key arrives, the presenter drops the feedback items
        // from the list; the result bundle is not read.
        setFragmentResultListener("request_key_tax_feedback_send_success") { _, _ ->
            presenter.removeFeedbackItems()
        }

        PromoDataPresenter.bind(promoDataPresenter, presenter)
    }

    override fun View.onViewBound() {
        // Scrolls driven by this manager take 1500 ms and slow down with a decelerate factor of
        // 2.5, which also shapes scrollToTop.
        val scrollingLinearLayoutManager = SnappyLinearLayoutManager(this.context, RecyclerView.VERTICAL, false).apply {
            setScrollDuration(1500)
            setScrollInterpolator(DecelerateInterpolator(2.5f))
        }
        binding.recyclerView.layoutManager = scrollingLinearLayoutManager

        // Item clicks reach the presenter together with the extra arguments the adapter passes.
        val adapter = TaxesListAdapter { item, args -> presenter.onItemClick(item, args) }

        adapter.submitList(emptyList())
        val recyclerView = binding.recyclerView
        // Every insertion, at any position, jumps the list to position 0, whatever flag showItems
        // receives.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                recyclerView.scrollToPosition(0)
            }
        })

        binding.recyclerView.layoutManager = scrollingLinearLayoutManager
        binding.recyclerView.adapter = adapter

        binding.toastPromo.content.setBackgroundResource(R.color.bg_promo_autopayer_list)

        // Tapping the top bubble hides the header info. Tapping the bottom bubble hides the
        // selected tax, while its button opens that tax.
        binding.panelC.root.setOnClickListener(::onTopButtonClick)

        setupScrollListener()

        binding.panelB.root.setOnClickListener(::onBottomButtonClick)
        binding.panelB.button.setOnClickListener(::onActionButtonClick)
    }

    /**
     * The list is submitted first and optionally scrolled to the top; presenter.onItemsShown is
     * called last in every case.
     */
    override fun showItems(items: List<Any>, scrollToTop: Boolean) {
        adapter.submitList(items)

        if (scrollToTop) {
            binding.recyclerView.scrollToPosition(0)
        }
        presenter.onItemsShown()
    }

    /**
     * Generic state with the check-debt title and an empty subtitle and amount. Any click goes to
     * payClickListener, which calls presenter.showNoTaxes.
     */
    override fun showPayButton() {
        binding.panelPayment.apply {
            visibility = View.VISIBLE
            refresh()
            setTitle(getString(R.string.check_debt_btn).uppercase())
            setSubtitle("")
            setAmount("")
            setIcon(R.drawable.ic_arrow_right_rounded)
            setRoundButtonType(RoundedButton.Type.START)
            setOnPaymentClickListener(payClickListener)
        }
    }

    /**
     * Detailed state: the title is upper-cased and clicks go to paymentTypeListener, so the
     * payment type decides the presenter call.
     */
    override fun showPayButtonWithDetails(title: String, subtitle: String, amount: String) {
        binding.panelPayment.apply {
            visibility = View.VISIBLE
            refresh()
            setTitle(title.uppercase())
            setSubtitle(subtitle)
            setAmount(amount)
            setRoundButtonType(RoundedButton.Type.START)
            setIcon(R.drawable.ic_arrow_forward_white)
            setOnPaymentClickListener(paymentTypeListener)
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for an item that is not laid out, and then the
     * bubble stays hidden. The fragment-level panelB is placed against the item's own panelB view,
     * with a horizontal offset of dp_14.
     */
    override fun showBubbleAtPosition(position: Int) {
        val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position)
        val view = viewHolder?.itemView?.findViewById<View>(R.id.panelB)
        view?.let {
            val bbl = binding.panelB.root
            bbl.positionVertically(it)
            bbl.positionHorizontally(it, bbl.resources.getDimensionPixelSize(R.dimen.dp_14))
            bbl.visibility = View.VISIBLE
        }
    }

    /**
     * Same approach as showBubbleAtPosition, but panelC is anchored to the item's promo card and
     * its tvText gets the given text.
     */
    override fun showBubbleWithText(position: Int, text: String) {
        val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position)
        val view = viewHolder?.itemView?.findViewById<View>(R.id.layoutPromoCard)
        view?.let {
            binding.panelC.root.apply {
                findViewById<TextView>(R.id.tvText)?.text = text
                positionVertically(view)
                positionHorizontally(view, resources.getDimensionPixelSize(R.dimen.dp_14))
                visibility = View.VISIBLE
            }
        }
    }

    override fun hidePanelB() {
        binding.panelB.root.visibility = View.GONE
    }

    override fun hidePanelC() {
        binding.panelC.root.visibility = View.GONE
    }

    /**
     * context is null while the fragment is detached, and then nothing opens; the same applies to
     * the other two add-document screens.
     */
    override fun openAddPassportScreen() {
        context?.let { context ->
            val intent = AddTaxDocsActivity.createIntent(context, type = TaxDocType.PASSPORT)
            startActivity(intent)
        }
    }

    /**
     * Opens the add-document screen preset to UIN.
     */
    override fun openAddUinScreen() {
        context?.let { context ->
            val intent = AddTaxDocsActivity.createIntent(context, type = TaxDocType.UIN)
            startActivity(intent)
        }
    }

    /**
     * Opens the add-document screen preset to INN.
     */
    override fun openLanneNoScreen() {
        context?.let { context ->
            val intent = AddTaxDocsActivity.createIntent(context, type = TaxDocType.INN)
            startActivity(intent)
        }
    }

    // Any touch on the list hides the visible hint bubbles
    private fun setupScrollListener() {
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            // Called for each touch event on the list, moves included, so the presenter is asked
            // again on every event while a bubble stays visible. Returning false leaves scrolling
            // and child clicks untouched.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (binding.panelC.root.visibility == View.VISIBLE) {
                    presenter.hideHeaderInfo()
                }
                if (binding.panelB.root.visibility == View.VISIBLE) {
                    presenter.hideSelectedTax()
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    /**
     * IDs that don't parse as Long are dropped; for example, ["12", "abc"] sends [12]. The click
     * event is the string resource of the payment method.
     */
    override fun openPrepay(ids: List<String>, paymentType: PaymentType, openFrom: String) {
        context?.let {
            startActivity(
                PrepayActivity.createDebtIntent(
                    context = it,
                    debtType = DebtType.TAX,
                    taxIds = ids.mapNotNull { id -> id.toLongOrNull() },
                    openFrom = openFrom,
                    clickEvent = paymentType.getMethodNameRes(),
                    paymentType = paymentType
                )
            )
        }
    }

    /**
     * Without a context, for example after detaching, the URL is not opened.
     */
    override fun openUrl(url: String) {
        context?.let {
            openInCustomTab(it, url)
        }
    }

    /**
     * message is a string resource ID. The dialog cannot be cancelled with Back or an outside
     * touch, so only the OK button closes it.
     */
    override fun showErrorDialog(message: Int) {
        activity?.let {
            val dialog = AlertDialogBuilder(it)
                .setTitle(R.string.dialog_try_again_later_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok) { dialog, _ -> onDialogButtonClick(dialog) }
                .setCancelable(false)
                .create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * The feedback dialog cannot be cancelled and is shown on the parent fragment manager without
     * a tag.
     */
    override fun showFeedbackDialog() {
        FeedbackDialogFragment().apply {
            isCancelable = false
        }.show(parentFragmentManager, null)
    }

    /**
     * The popup's type, message and message style are passed to the factory, and the dialog is
     * shown on the parent fragment manager.
     */
    override fun showDocPopup(popup: DocPopup) {
        DocPopupFactory.newInstance(
            popup.docPopup,
            popup.message,
            popup.messageStyle
        ).show(parentFragmentManager, null)
    }

    /**
     * Unlike the instant jumps in showItems and the insert observer, this animates with the snappy
     * layout manager's duration and interpolator.
     */
    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Needs the activity, not just a context; when it is gone, the deep link is ignored.
     */
    override fun openDeepLink(deeplinkUrl: String) {
        activity?.let {
            startActivity(DeepLinkActivity.createDeepLinkIntent(it, deeplinkUrl))
        }
    }

    /**
     * Opens the system notification settings, and does nothing without a context.
     */
    override fun openAppSettings() {
        context?.let {
            openNotificationSettings(it)
        }
    }

    /**
     * Ignores both the payment type and isOneTap, so any click on the generic pay button has the
     * same effect.
     */
    private val payClickListener = object : PayButtonsView.OnPaymentClickListener {
        override fun onPaymentClick(type: PaymentType, isOneTap: Boolean) {
            presenter.showNoTaxes()
        }
    }

    private fun onTopButtonClick(view: View) {
        presenter.hideHeaderInfo()
    }

    private fun onBottomButtonClick(view: View) {
        presenter.hideSelectedTax()
    }

    private fun onActionButtonClick(view: View) {
        presenter.openSelectedTax()
    }

    private fun onDialogButtonClick(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Public entry point for the host screen; the query goes to the presenter unchanged.
     */
    fun search(query: String) {
        presenter.search(query)
    }

    companion object {

        private const val ARGUMENT_DOCUMENT = "argument_document"
        private const val ARGUMENT_IS_SINGLE_DOCUMENT = "argument_is_single_document"

        /**
         * The argument keys written here must match the ones the presenter delegate reads when it
         * is first accessed.
         */
        fun newInstance(doc: TaxDocument, isSingleDocument: Boolean): TaxesListFragment {
            return TaxesListFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_DOCUMENT to doc,
                    ARGUMENT_IS_SINGLE_DOCUMENT to isSingleDocument
                )
            }
        }
    }
}
