/*
 * Shows one tab's list of fines as a Moxy view: the presenter drives it through FinesListView
 * callbacks that fill the adapter, the summary bar, the pay buttons, the promo widget area and the
 * error view. onViewBound wires the RecyclerView, the pull-to-refresh header and the click
 * listeners, each of which calls back into the presenter. Sync events from FineSyncModel become
 * SyncResult values that decide whether the error view shows and whether pull-to-refresh stays
 * enabled. The presenter is built per tab, keyed by getTabTitle, and receives the fragment's
 * arguments; a second PromoDataPresenter comes from a delegate and is paired with it in onCreate.
 */
package ru.syredex.android.fines.list

import ru.syredex.android.fines.list.adapter.FinesListAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.adapter.FadeItemAnimator
import app.banner.FineItem
import app.fragment.base.BaseMvpFragment2
import binder.ItemViewBinder
import app.binding2.FinesListBinding
import dialog.AlertDialogBuilder
import moxy.ktx.MoxyKtxDelegate
import moxy.presenter.InjectPresenter
import help.PaymentInfoSheet
import api.NetworkError
import ru.syredex.android.R
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.PullToRefreshView
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.common.app.App
import sync.FineSyncModel
import sync.FineSyncModel.SyncResult
import app.ui.getErrorMessage
import app.ui.openInCustomTab
import utils.openNotificationSettings
import app.ui.openStoreListing
import app.ui.setImageTintRes
import app.ui.showToastMessage
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Fragment to show fines list.
 */
class FinesListFragment : BaseMvpFragment2<FinesListBinding>(), FinesListView {

    /**
     * Assigned by the generated binder's bind, which builds the presenter through createPresenter
     * and stores it under the tag from getTabTitle.
     */
    @InjectPresenter lateinit var presenter: FinesListPresenter

    /**
     * Delegate to retrieve [promoDataPresenter].
     */
    private val promoDataDelegate = MoxyKtxDelegate(mvpDelegate, PromoDataPresenter::class.java.name + ".presenter",
            PromoDataPresenterProvider)

    /**
     * Created in onViewBound and then attached to the RecyclerView, so setData must not run before
     * the view is bound.
     */
    private lateinit var adapter: FinesListAdapter

    /**
     * PullToRefresh animation view.
     */
    private lateinit var pullToRefreshView: PullToRefreshView

    /**
     * Click listener used when the pay buttons offer adding a fine.
     */
    private val payClickListener = object : PayButtonsView.OnPaymentClickListener {

        // The payment type and the new-card flag are ignored; any tap starts the add-document
        // flow.
        override fun onPaymentClick(type: PaymentType, isNewCard: Boolean) {
            presenter.onAddDocumentClick()
        }
    }

    /**
     * Click listener to handle payment types on buttons.
     */
    private val paymentTypeClickListener = object : PayButtonsView.OnPaymentClickListener {

        // Only card, Google Pay and SBP are forwarded, each with the same type and new-card flag;
        // other payment types are dropped.
        override fun onPaymentClick(type: PaymentType, isNewCard: Boolean) {
            when (type) {
                PaymentType.CARD -> presenter.onCardPaymentClick(type, isNewCard)
                PaymentType.GOOGLEPAY -> presenter.onWalletPaymentClick(type, isNewCard)
                PaymentType.SBP -> presenter.onSbpPaymentClick(type, isNewCard)
                else -> { /* Do nothing */
                }
            }
        }
    }

    /**
     * Resolved through promoDataDelegate, which keys the presenter by the PromoDataPresenter class
     * name plus ".presenter" and builds it with PromoDataPresenterProvider.
     */
    private val promoDataPresenter by promoDataDelegate

    /**
     * Updates the error view for the given error code.
     *
     * @param i error code
     */
    private fun updateErrorView(i: Int) {
        // Only code 1 counts as a connection problem; for example, showError passes 0 and so
        // always gets the common error text and icon.
        val hasInternetProblems = i == 1
        binding.errorView.errorText.setText(
                if (hasInternetProblems) R.string.error_connection else R.string.error_common)
        // The round button's subtitle is shown only for connection problems.
        binding.viewPayButtons.setIsVisibleSubtitleInRoundButton(hasInternetProblems)

        binding.errorView.errorIcon.setImageResource(
                if (hasInternetProblems) R.drawable.ic_hotspot_disabled else R.drawable.ic_error)
    }

    /**
     * Match type of [Throwable] with [Error].
     *
     * @param throwable to match
     * @return [Error]
     */
    private fun mapToError(throwable: Throwable): Error {
        // Matching is on the exact runtime class name, so subclasses of these exceptions fall
        // through to the common error.
        val exceptionName = throwable.javaClass.name
        return when (exceptionName) {
            UnknownHostException::class.java.name -> Error.connectionError()
            ConnectException::class.java.name -> Error.connectionError()
            NetworkError::class.java.name -> Error.connectionError()
            SSLException::class.java.name -> Error.connectionError()
            else -> return Error.commonError()
        }
    }

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * The presenter comes from the app component and receives this fragment's arguments, that is,
     * the tab item and the tab count written by newInstance.
     */
    fun createPresenter(): FinesListPresenter =
            App.appComponent().finesListPresenter().apply { setArguments(arguments) }

    override fun setupInsets(paddingInPx: Int) {
        binding.recyclerView.setPadding(0, 0, 0, paddingInPx)
    }

    /**
     * Returns the presenter tag for this tab.
     */
    fun getTabTitle(): String {
        val item = arguments?.let {
            // On API 33 and newer the typed getParcelable is used; older versions read a plain
            // Parcelable and safe-cast it, so a wrong type yields null.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("extra_data", FineTabItem::class.java)
            } else {
                it.getParcelable<Parcelable>("extra_data") as? FineTabItem
            }
        }

        // For example, an item with id 7 gives "7 " followed by its type name; with no arguments
        // or no item the tag is an empty string.
        return item?.let { "${it.id} ${it.type.name}" } ?: ""
    }

    override fun setEmptyStateTabs(additionTypes: List<String>?) {
        // One hint per type, or a single generic hint
        val hints = if (additionTypes != null) {
            // With two addition types, two hints are built, one per type, each formatted into the
            // "updating this" string.
            additionTypes.map { getString(R.string.progress_updating_this, it) }
        } else {
            listOf(getString(R.string.progress_updating))
        }
        pullToRefreshView.setHints(hints)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FinesListBinding =
            FinesListBinding.inflate(inflater, group, false)

    /**
     * The state container shows the error card with a retry button that asks the presenter to
     * retry; the loading and item cards are hidden.
     */
    override fun showWidgetError() {
        binding.stateViews.root.isVisible = true

        binding.stateViews.errorState.root.isVisible = true
        binding.stateViews.errorState.actionButton.setOnClickListener {
            presenter.onRequestRetry()
        }
        binding.stateViews.loadingState.root.isVisible = false
        binding.stateViews.viewItem.root.isVisible = false
    }

    /**
     * Turns the pay bar into an "add fine" button: it is refreshed first, then given a plus icon
     * and empty subtitle and amount.
     */
    private fun showPayButtons() {
        binding.viewPayButtons.apply {
            isVisible = true
            refresh()

            setTitle(getString(R.string.paybar_add_fine).uppercase())
            setSubtitle("")
            setAmount("")
            setIcon(R.drawable.ic_plus)
            setRoundButtonType(RoundedButton.Type.START)

            // This replaces the payment-type listener, so taps now start adding a document until
            // setPaymentsTypes or onViewBound sets the other listener again.
            setOnPaymentClickListener(payClickListener)
        }
    }

    override fun setData(
            items: List<*>,
            diffCallBack: DiffUtil.DiffResult?
    ) {
        // Null entries are dropped before the update; diffCallBack may be null, and the adapter
        // receives it as given.
        adapter.update(diffCallBack, items.filterNotNull())
    }

    override fun setPaymentsTypes(paymentTypes: PaymentTypesModel.PaymentTypes) {
        // The listener is reset to the payment-type handler, because showPayButtons may have
        // swapped it for the add-fine handler.
        binding.viewPayButtons.setPaymentTypes(paymentTypes, true, false)
        binding.viewPayButtons.setOnPaymentClickListener(paymentTypeClickListener)
        binding.viewPayButtons.refresh()
    }

    override fun setButtonSubtitle(subtitle: String) {
        binding.viewPayButtons.setSubtitle(subtitle)
    }

    /**
     * Fills the promo item with the fixed support title, subtitle, icons and red background, hides
     * the error and loading cards, then shows the item and its container.
     */
    override fun showWidgetSupport(url: String) {
        binding.stateViews.apply {
            errorState.root.isVisible = false
            loadingState.root.isVisible = false

            with(viewItem) {
                tvTitle.setText(R.string.finesbar_title)
                tvSubtitle.setText(R.string.finesbar_subtitle)
                ivImageLeft.setImageResource(R.drawable.ic_info_material)
                ivIconRight.setImageResource(R.drawable.ic_chevron_right)
                ivIconRight.setImageTintRes(R.color.white)

                tvTitle.isVisible = true
                tvSubtitle.isVisible = true
                ivImageLeft.isVisible = true
                ivIconRight.isVisible = true

                container.setBackgroundResource(R.drawable.red_paybar_rounded_background)
            }
            viewItem.root.setOnClickListener {
                // A tap passes the given url to the presenter with a null second argument.
                presenter.onRetryFineEventClick(url, null)
            }

            viewItem.root.isVisible = true
            root.isVisible = true
        }
    }

    override fun openStore() {
        context?.run { openStoreListing(this) }
        // After the store listing is opened, the presenter reloads its data.
        presenter.refreshData()
    }

    override fun showPayment(visible: Boolean) {
        binding.viewPayButtons.isVisible = visible
    }

    override fun showMessage(messageRes: Int) {
        activity?.let {
            // The dialog cannot be cancelled by back or by an outside touch; only the accept
            // button closes it.
            AlertDialogBuilder(it)
                    .setTitle(R.string.error)
                    .setMessage(messageRes)
                    .setPositiveButton(R.string.action_accept) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false)
                    .create()
                    .also { dialog ->
                        dialog.setCanceledOnTouchOutside(false)
                    }.show()
        }
    }

    /**
     * Each sync event maps to one SyncResult; Loading reaches the else branch of showSyncState and
     * changes nothing.
     */
    override fun setEmptyStateDocuments(event: FineSyncModel.Event) {
        when (event) {
            is FineSyncModel.Event.Success -> showSyncState(SyncResult.Success)
            // A failed sync is reported as a NetworkError, which mapToError turns into a
            // connection error.
            FineSyncModel.Event.Failed -> showSyncState(SyncResult.Error(NetworkError()))
            FineSyncModel.Event.Loading -> showSyncState(SyncResult.Loading)
            is FineSyncModel.Event.Tabs -> showSyncState(SyncResult.Finished)
        }
    }

    private fun showSyncState(syncResult: SyncResult) {
        when (syncResult) {
            is SyncResult.Success -> {
                binding.errorView.root.isVisible = false
                binding.refreshLayout.isEnabled = true

                // Only a successful sync passes true to finishRefresh; the finished and error
                // cases use the default call.
                binding.refreshLayout.finishRefresh(true)
            }
            is SyncResult.Finished -> {
                binding.errorView.root.isVisible = false
                binding.refreshLayout.isEnabled = true

                binding.refreshLayout.finishRefresh()
            }
            is SyncResult.Error -> {
                binding.errorView.root.isVisible = true
                updateErrorView(mapToError(syncResult.error).value())

                binding.refreshLayout.finishRefresh()
                // Pull-to-refresh stays off after an error until the retry button in onViewBound
                // turns it back on.
                binding.refreshLayout.isEnabled = false
            }
            else -> {
            }
        }
    }

    override fun setWidgetVisible(visible: Boolean) {
        // Showing only reveals the state container; hiding goes through hidePromoBanner.
        if (visible) binding.stateViews.root.isVisible = true else hidePromoBanner(true)
    }

    private fun hidePromoBanner(immediately: Boolean) {
        // Hides the whole state container, which holds the loading, error and item cards.
        binding.stateViews.root.isVisible = false
    }

    override fun setPayTitle(amount: String, count: String) {
        binding.summary.apply {
            this.amount.text = amount
            this.count.text = count
        }
    }

    override fun openUrl(url: String) {
        context?.run { openInCustomTab(this, url) }
    }

    override fun openDeepLink(link: String) {
        activity?.let {
            startActivity(DeepLinkActivity.createDeepLinkIntent(it, link))
        }
    }

    override fun openSupportChat() {
        // Uses the same deep-link path as openDeepLink, so nothing opens while the fragment has no
        // activity.
        openDeepLink("syredex://support/chat")
    }

    override fun setupMargins() {
        // Nothing is payable, so no pay bar covers the end of the list.
        binding.recyclerView.setPadding(0, 0, 0, 0)
    }

    private fun openSettings() {
        context?.run { openNotificationSettings(this) }
    }

    override fun setButtonTitle(title: String) {
        binding.viewPayButtons.apply {
            // The title is uppercased, just as the add-fine title in showPayButtons.
            setTitle(title.uppercase())
            setRoundButtonType(RoundedButton.Type.START)
        }
    }

    private fun loadData() {
        presenter.renderDataList()
    }

    override fun showWidgetLoading() {
        // Shows the loading card inside the widget state container.
        showLoading()
    }

    override fun showContent() {
        // Hides only the full-screen error view; the state cards keep their visibility.
        binding.errorView.root.isVisible = false
    }

    override fun showError(bundle: Bundle) {
        binding.errorView.root.isVisible = true
        // The bundle is not read; code 0 selects the common error text and icon.
        updateErrorView(0)
    }

    override fun showLoading() {
        // Shows the container and the loading card, and hides the item and error cards so only one
        // card is visible.
        binding.stateViews.root.isVisible = true
        binding.stateViews.loadingState.root.isVisible = true

        binding.stateViews.viewItem.root.isVisible = false
        binding.stateViews.errorState.root.isVisible = false
    }

    private fun startPaymentResult(payload: Bundle) {
        // The message is taken from the payload through getErrorMessage and shown as a toast.
        context?.run { showToastMessage(payload.getErrorMessage(this)) }
    }

    private fun openPayScreen() {
        // Starts a new-card payment, but only when a fragment manager is available.
        fragmentManager?.also { presenter.onCardPaymentClick(PaymentType.CARD, true) }
    }

    /**
     * Runs once the binding exists; the adapter and the refresh header are built here, before any
     * presenter callback touches them.
     */
    override fun View.onViewBound() {
        val adapterListener = FinesListAdapterListener(presenter)
        adapter = FinesListAdapter(adapterListener)

        pullToRefreshView = PullToRefreshView(this.context)

        // The payment-type handler is the default listener until showPayButtons swaps it.
        binding.viewPayButtons.setOnPaymentClickListener(paymentTypeClickListener)

        // The vertical layout manager gets a 1000 scroll duration and a decelerating interpolator,
        // so scrollToTop glides to position 0.
        val manager = SnappyLinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        manager.setScrollDuration(1000)
        manager.setScrollInterpolator(DecelerateInterpolator(2.5f))
        binding.recyclerView.apply {
            layoutManager = manager
            adapter = this@FinesListFragment.adapter
            itemAnimator = FadeItemAnimator(DecelerateInterpolator())
        }

        // A pull always asks the presenter to reload; the layout argument is not used.
        binding.refreshLayout.setOnRefreshListener { layout ->
            presenter.refreshData()
        }
        binding.refreshLayout.setRefreshHeader(pullToRefreshView)
        // The header may be pulled up to twice its height.
        binding.refreshLayout.setHeaderMaxDragRate(2F)

        //Init error view
        binding.errorView.retryButton.setOnClickListener {
            // Re-enables the pull-to-refresh that showSyncState turns off on error, and hides the
            // error view before reloading.
            binding.refreshLayout.isEnabled = true
            binding.errorView.root.isVisible = false

            presenter.refreshData()
        }
    }

    override fun setButtonAmount(amount: String) {
        binding.viewPayButtons.setAmount(amount)
    }

    override fun setPaymentsV2Types(paymentTypes: PaymentTypesModel.PaymentTypes) {
        // Configures the summary bar's own pay buttons, separate from viewPayButtons, with the
        // shared payment-type listener and a non-uppercased "pay" label.
        binding.summary.payButtons.run {
            setPaymentTypes(paymentTypes, true, false)
            setOnPaymentClickListener(paymentTypeClickListener)
            setTextAllCaps(false)
            setButtonText(context.getString(R.string.action_pay), true)
        }
    }

    private fun showInfoDialog() {
        // The sheet is tagged with its class name and shown only when a fragment manager is
        // available.
        fragmentManager?.also { PaymentInfoSheet().show(it, PaymentInfoSheet::class.java.name) }
    }

    override fun showPayButton(visible: Boolean) {
        binding.summary.root.isVisible = visible
    }

    override fun showWidget(item: FineItem) {
        binding.stateViews.apply {
            errorState.root.isVisible = false
            loadingState.root.isVisible = false

            // ItemViewBinder fills the promo item from the FineItem.
            ItemViewBinder.bind(viewItem, requireContext(), item)
            viewItem.root.setOnClickListener {
                // A missing url is passed as an empty string.
                presenter.onRetryFineEventClick(item.url.orEmpty(), null)
            }

            viewItem.root.isVisible = true
            root.isVisible = true
        }
    }

    companion object Factory {

        /**
         * Create new instance of [FinesListFragment].
         *
         * @param fineTabItem for instance arguments
         * @param tabCount    count of all tabs
         * @return instance of [FinesListFragment]
         */
        fun newInstance(fineTabItem: FineTabItem, tabCount: Int): FinesListFragment {
            // "extra_data" is read back by getTabTitle; both entries also reach the presenter
            // through createPresenter.
            return FinesListFragment().apply {
                arguments = bundleOf(
                    "extra_data" to fineTabItem,
                    "extra_tabs_size" to tabCount
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairs the promo presenter with the fines presenter once the base onCreate has run.
        PromoDataPresenter.bind(promoDataPresenter, presenter)
    }

}
