/*
 * Renders the feed screen for FeedPresenter: a RecyclerView of widgets under a toolbar, with
 * pull-to-refresh, shimmer placeholders, an error panel, a services counter and a menu badge. The
 * presenter drives the screen through the FeedView methods. Toolbar clicks, fragment results,
 * scrolling and tooltip buttons are passed back to the presenter. New widget lists go to the
 * presenter for diffing and come back through updateWidgets, after which the visible positions are
 * reported. Onboarding tooltips are built as Spotlight targets anchored to menu, tab and widget
 * views, and each anchor's scroll listener is kept in a map until the view is destroyed.
 */
package feed

import app.decoration.VerticalSpaceDecoration
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.base.BaseMvpFragment2
import ui.dialog.CloseableDialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.daasuu.bl.BubbleLayout
import app.binding2.FeedBinding
import app.valtadex.ValtaDexDialog
import app.card.DocumentType
import com.takusemba.spotlight.shape.RoundedRectangle as HighlightShape
import com.takusemba.spotlight.Spotlight as SbpHintPopup
import com.takusemba.spotlight.Target as TooltipItem
import tooltips.Tooltip as TooltipType
import info.InfoDialog
import dialog.ContentDialog
import dialog.MessageDialog
import moxy.ktx.moxyPresenter
import app.notificationsinfo.NotificationsInfoDialog
import app.feed.osagoinfo.DisableNotificationsDialog
import app.feed.osagoinfo.GalmelorInfoDialog
import app.obvidex.GalmelorWidgetSettingsDialog
import docpopup.DocPopupFactory
import app.review.dialog.ReviewBottomDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.common.ui.webview.ValvaRoActivity
import ru.syredex.android.common.ui.widget.PullToRefreshView
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.FeedPresenter
import ru.syredex.android.feed.notifications.user.UserNotificationsContract
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs
import ru.syredex.android.profile.ProfileActivity
import ru.syredex.android.profile.top.ProfilePresenter
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.uin.RenbeLixActivity
import tabs.TabsHost
import app.ui.UrlOpener
import ui.alignHorizontally
import ui.alignVertically
import app.ui.formatIntegerGrouped
import app.ui.getColorCompat
import app.car.mvp.AddCarOrPolicyDialog
import webview.sheet.WebBottomSheetView
import widgets.WidgetAdapter

class FeedFragment : BaseMvpFragment2<FeedBinding>(), FeedView {

    private val presenter: FeedPresenter by moxyPresenter {
        // Moxy keeps the presenter across configuration changes. It is created from the app
        // component and receives the fragment's arguments, or an empty Bundle when none were
        // passed.
        App.appComponent().feedPresenter().apply { applyArguments(arguments ?: Bundle.EMPTY) }
    }

    /**
     * Set in setupRecyclerView, so showWidgets and updateWidgets need the view to be bound first.
     */
    private lateinit var adapter: WidgetAdapter
    /**
     * Created in setupPullToRefreshView and installed as the refresh header, so it must exist
     * before setupRefreshLayout runs.
     */
    private lateinit var pullToRefreshView: PullToRefreshView
    /**
     * The running Spotlight tour, or null when none has been built. showTooltips builds a new tour
     * only while this is null, and setItems clears it before rebuilding.
     */
    private var tooltip: SbpHintPopup? = null
    /**
     * Opener whose callback asks the presenter to reload; set in onCreate.
     */
    private var linkOpener: UrlOpener? = null
    /**
     * Scroll listeners added by createTooltip, keyed by anchor view. Each is stored with the
     * ViewTreeObserver it was added to, so that same observer can unregister it. The map is
     * emptied in onDestroyView.
     */
    private val anchorScrollListeners =
        HashMap<View, Pair<ViewTreeObserver, ViewTreeObserver.OnScrollChangedListener>>()

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is started. Whatever the notifications screen returns, the feed is
     * reset.
     */
    private val notificationLauncher = registerForActivityResult(
        UserNotificationsContract()
    ) {
        presenter.resetFeed()
    }

    override fun setScrollPosition(position: Int) {
        // A smooth scroll animates through the positions in between, unlike the instant
        // scrollToPosition used by showTooltipAt.
        binding.rvWidgets.smoothScrollToPosition(position)
    }

    override fun showMenuTooltips(availableTooltips: Set<TooltipType>) {
        // Affects only a tour that is already running, whose remaining targets are replaced by
        // menu and tab targets. With no tour, this does nothing.
        tooltip?.setItems(buildTooltipItems(availableTooltips))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedBinding {
        return FeedBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Anything the opener triggers makes the presenter reload the feed.
        linkOpener = UrlOpener(this) { presenter.onLoadingChanged(true) }

        // A result under this key triggers a reload only when its boolean extra is true; a missing
        // extra reads as false.
        setFragmentResultListener("update_widget_list_request_key") { _, result ->
            if (result.getBoolean("update_widget_list_extra_key")) {
                presenter.onLoadingChanged(true)
            }
        }
        // The vehicle-plate choice is passed to the presenter as the raw Bundle.
        setFragmentResultListener("choose_vehicle_plate_request_key") { _, args ->
            presenter.onRestoreResult(args)
        }
        // Any result under this key refreshes the widgets; the Bundle's contents are ignored.
        setFragmentResultListener("add_policy_request_key") { _, _ ->
            presenter.refreshWidgets()
        }
    }

    override fun View.onViewBound() {
        // Order matters: setupPullToRefreshView creates the header that setupRefreshLayout
        // installs, and setupRecyclerView creates the adapter that later widget updates use.
        setupToolbar()
        setupRecyclerView()
        setupPullToRefreshView()
        setupRefreshLayout()
        setupServicesButton()
        // Retry sends the same reload request as the link opener and the widget-list result.
        binding.errorContainer.retryButton.setOnClickListener { presenter.onLoadingChanged(true) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true, so the event is consumed; unknown ids fall back to the
        // default handling.
        return when (item.itemId) {
            R.id.menu_item_info -> showInfoDialog()
            R.id.menu_item_add_vehicle -> onAddVehicleClick()
            R.id.menu_item_pay_by_uin -> openRenbeLix()
            R.id.menu_item_help -> onHelpClick()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // On resume the presenter is notified first, and then loading is reported as off.
        presenter.onViewResumed()
        presenter.onLoadingChanged(false)
    }

    override fun onDestroyView() {
        // The keys are copied first because removeAnchorScrollListener removes entries from the
        // map during the loop.
        anchorScrollListeners.keys.toList().forEach(::removeAnchorScrollListener)
        super.onDestroyView()
    }

    private fun removeAnchorScrollListener(anchor: View) {
        // Unknown anchors are ignored. The stored observer is used rather than the anchor's
        // current one because a view's ViewTreeObserver can be replaced. A dead observer throws
        // when listeners are removed from it, so isAlive is checked first.
        val (observer, listener) = anchorScrollListeners.remove(anchor) ?: return
        if (observer.isAlive) observer.removeOnScrollChangedListener(listener)
    }

    override fun showPopup(popup: ScreenPopup?) {
        // A null popup is ignored; otherwise a dialog is built from the popup's id, content and
        // style and shown on the parent manager.
        popup?.let { screenPopup ->
            val fragment = DocPopupFactory.newInstance(
                screenPopup.id,
                screenPopup.content,
                screenPopup.style
            )
            fragment.show(parentFragmentManager, "")
        }
    }

    override fun showTooltipAt(position: Int, availableTooltips: Set<TooltipType>) {
        // The cast relies on the LinearLayoutManager subclass installed in setupRecyclerView.
        val layoutManager = binding.rvWidgets.layoutManager as LinearLayoutManager
        layoutManager.scrollToPosition(position)

        // The 10 ms delay lets the jump to the position be laid out before updateTooltips looks up
        // the widget anchor views by id.
        requireView().postDelayed({ updateTooltips(availableTooltips) }, 10)
    }

    fun updateBadge(notificationsBadgeCount: Int) {
        // The count is applied to the binding through BadgeCountUpdater. BadgeAnimationListener
        // calls this once the badge animation ends.
        withBinding(BadgeCountUpdater(notificationsBadgeCount))
    }

    override fun openAddDocument() {
        // The document and email screens both open ProfileActivity and differ only in the tag
        // passed.
        activity?.let { activity -> startActivity(ProfileActivity.newIntent(activity, "tag_profile_menu")) }
    }

    override fun openAddEmail() {
        activity?.let { activity -> startActivity(ProfileActivity.newIntent(activity, "tag_profile")) }
    }

    override fun openPlateDocument(plateNumber: String) {
        activity?.let { activity -> startActivity(ProfileActivity.newIntent(activity, "tag_profile")) }
    }

    override fun showPromoPopup(content: String) {
        ContentDialog.newInstance(null, content, null, true).show(parentFragmentManager, null)
    }

    /**
     * Hiding the services counter also resets the toolbar title and its color; showing it changes
     * visibility only.
     */
    override fun setBonusesEnabled(isVisible: Boolean) {
        if (isVisible) {
            binding.servicesCounter.root.isVisible = true
            binding.tvTitle.isVisible = true
        } else {
            binding.apply {
                servicesCounter.root.isVisible = false
                tvTitle.isVisible = false
                toolbar.setTitle(R.string.feed_toolbar_title)
                toolbar.setTitleTextColor(toolbar.context.getColorCompat(R.color.toolbar_title_color))
            }
        }
    }

    override fun openWebUrl(url: String) {
        val context = requireActivity()
        // requireActivity throws if the fragment is detached, and the sheet is built on the
        // activity context.
        WebBottomSheetView(context).loadUrl(url)
    }

    override fun openUserNotifications(url: String) {
        notificationLauncher.launch(url)
    }

    override fun showError(iconRes: Int, title: String, isShimmerVisible: Boolean) {
        // Error state: refresh is stopped and disabled, and the error panel is shown. If
        // isShimmerVisible is true, the list is hidden and the placeholders stay visible with
        // their shimmer stopped. If it is false, the list is shown and the placeholders are
        // hidden.
        binding.apply {
            errorContainer.icon.setImageResource(iconRes)
            errorContainer.title.text = title
            rvWidgets.isVisible = !isShimmerVisible
            setRefreshing(false)
            refreshLayout.setEnabled(false)
            errorContainer.root.isVisible = true
            placeholders.root.isVisible = isShimmerVisible
            if (isShimmerVisible) {
                placeholders.apply {
                    largeWidgetFirst.shimmerLayout.hideShimmer()
                    largeWidgetSecond.shimmerLayout.hideShimmer()
                    smallWidgetFirst.shimmerLayout.hideShimmer()
                    smallWidgetSecond.shimmerLayout.hideShimmer()
                    smallWidgetThird.shimmerLayout.hideShimmer()
                }
            }
        }
    }

    override fun setNotificationsHidden(isHidden: Boolean) {
        // The badge ImageView sits inside the add-vehicle item's action view; if there is no
        // action view, nothing changes.
        binding.toolbar.menu.findItem(R.id.menu_item_add_vehicle)
            .actionView?.findViewById<ImageView>(R.id.menu_action_badge)?.isVisible = !isHidden
    }

    override fun showBonusesLoading() {
        // The loading, retry and value states switch between the shimmer frame and the count text.
        // Retry shows the generic services label instead of a number.
        binding.servicesCounter.apply {
            flShimmer.isVisible = true
            tvCount.isVisible = false
        }
    }

    override fun showBonusesRetry() {
        binding.servicesCounter.apply {
            flShimmer.isVisible = false
            tvCount.setText(R.string.feed_services)
            tvCount.isVisible = true
        }
    }

    override fun showBonusesValue(servicesCount: String) {
        binding.servicesCounter.apply {
            // A string that parses as a Long, such as "1500", goes through formatIntegerGrouped.
            // Anything else, such as "12.5", is shown as given.
            tvCount.text = servicesCount.toLongOrNull()?.formatIntegerGrouped() ?: servicesCount
            flShimmer.isVisible = false
            tvCount.isVisible = true
        }
    }

    override fun openBonuses(url: String) {
        context?.let { context -> startActivity(ValvaRoActivity.createIntent(context, url)) }
    }

    override fun hideProgress() {
        binding.apply {
            // Ends the error state. Refresh is re-enabled, then the placeholders fade out and the
            // list fades in, and the sequence ends with checkReviewPrompt.
            refreshLayout.setEnabled(true)
            errorContainer.root.isVisible = false
            hideHeaderAndShowWidgets(this@FeedFragment)
        }
    }

    override fun showReview(reviewInfo: Result.ReviewSuccess) {
        ReviewBottomDialog.createInstance(reviewInfo).show(childFragmentManager, null)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // Starting a refresh enables the layout first, because showError disables it.
        binding.refreshLayout.apply {
            if (isRefreshing) {
                setEnabled(true)
                autoRefresh()
            } else {
                finishRefresh()
            }
        }
    }

    override fun showAddCarOrPolicy(vehiclePlates: List<String>) {
        AddCarOrPolicyDialog.newInstance(vehiclePlates).show(parentFragmentManager, null)
    }

    override fun showPolicyInvalidated() {
        CloseableDialogFragment().show(parentFragmentManager, null)
    }

    override fun setFeedPromptEnabled(isVisible: Boolean) {
        binding.toolbar.menu.findItem(R.id.menu_item_info)?.isVisible = isVisible
    }

    private fun setMenuItemVisible(isVisible: Boolean) {
        binding.toolbar.menu.findItem(R.id.menu_item_pay_by_uin).isVisible = isVisible
    }

    override fun showWidgets(widgets: List<Any>) {
        // The presenter computes the diff from the adapter's current items and the new list;
        // updateWidgets applies the resulting DiffResult.
        presenter.calculateDiff(adapter.items, widgets)
    }

    override fun updateWidgets(widgets: List<Any>, result: DiffUtil.DiffResult) {
        // Items are replaced before the diff is dispatched, so the adapter's item count matches
        // the notifications it receives.
        adapter.setItems(widgets)
        result?.dispatchUpdatesTo(adapter) ?: adapter.notifyDataSetChanged()

        // Visible positions are reported again because new content can change them without any
        // scroll.
        reportVisibleItems(binding.rvWidgets)
    }

    override fun openGalmelorSettings(args: GalmelorWidgetSettingsArgs) {
        GalmelorWidgetSettingsDialog.newInstance(args).show(parentFragmentManager, null)
    }

    override fun showPolicyNumberInfo(carNumber: String, policyNumber: String) {
        GalmelorInfoDialog.create(carNumber, policyNumber).show(parentFragmentManager, null)
    }

    private fun showNoticeDialog() {
        NotificationsInfoDialog().show(parentFragmentManager, null)
    }

    override fun showTooltips(availableTooltips: Set<TooltipType>) {
        // Waits one second, then builds the widget and menu targets; the view check skips this if
        // the view was destroyed during the wait.
        requireView().postDelayed({ if (view != null) onTooltipsAvailable(availableTooltips) }, 1000)
    }

    private fun showCarNumbers(carNumbers: List<String>) {
        ValtaDexDialog.newInstance(carNumbers).show(parentFragmentManager, null)
    }

    override fun showBadgeCount(count: Int) {
        // The help item is made visible, and the Lottie badge fades in over 300 ms and then plays.
        // When that animation ends, the attached BadgeAnimationListener calls updateBadge with
        // count.
        withBinding {
            val item = toolbar.menu.findItem(R.id.menu_item_help)
            item.isVisible = true

            item.actionView?.findViewById<LottieAnimationView>(R.id.menuActionBadge)
                ?.apply {
                    alpha = 0f
                    isVisible = true
                    addAnimatorListener(BadgeAnimationListener(this@FeedFragment, count))
                    animate().setDuration(300L).alpha(1f).withEndAction { playAnimation() }
                }
        }
    }

    private fun openLink(url: String) {
        linkOpener?.open(requireContext(), url)
    }

    override fun showCloseGalmelorWidgetDialog(selectedCarNumber: String, carNumbers: List<String>) {
        DisableNotificationsDialog.create(selectedCarNumber, carNumbers).show(parentFragmentManager, null)
    }

    override fun showDocumentAdded(type: DocumentType) {
        // Nothing happens without a context. DL is the only type given an extra tab title, and
        // types not listed here throw IllegalArgumentException.
        context?.let {
            startActivity(
                when (type) {
                    DocumentType.TRANSPORT -> {
                        AddingActivity.createIntent(
                            context = it,
                            type = DocumentType.TRANSPORT
                        )
                    }

                    DocumentType.DL -> {
                        AddingActivity.createIntent(
                            context = it,
                            type = DocumentType.DL,
                            additionalData = bundleOf("tab_title" to getString(R.string.add_menu_new_dl))
                        )
                    }

                    DocumentType.ORGANIZATION -> {
                        AddingActivity.createIntent(
                            context = it,
                            type = DocumentType.ORGANIZATION
                        )
                    }

                    DocumentType.INN -> {
                        AddTaxDocsActivity.createIntent(
                            context = it,
                            type = TaxDocType.INN
                        )
                    }

                    DocumentType.PASSPORT -> {
                        AddTaxDocsActivity.createIntent(
                            context = it,
                            type = TaxDocType.PASSPORT
                        )
                    }

                    DocumentType.SNILS -> {
                        AddTaxDocsActivity.createIntent(
                            context = it,
                            type = TaxDocType.SNILS
                        )
                    }

                    else -> throw IllegalArgumentException("Unsupported DocumentType")
                }
            )
        }
    }

    private fun setWidgetsLoading(isLoading: Boolean) {
        binding.apply {
            rvWidgets.isVisible = !isLoading
            errorContainer.root.isVisible = false
            placeholders.root.isVisible = isLoading
            if (isLoading) {
                refreshLayout.setEnabled(false)
                placeholders.apply {
                    largeWidgetFirst.shimmerLayout.showShimmer(true)
                    largeWidgetSecond.shimmerLayout.showShimmer(true)
                    smallWidgetFirst.shimmerLayout.showShimmer(true)
                    smallWidgetSecond.shimmerLayout.showShimmer(true)
                    smallWidgetThird.shimmerLayout.showShimmer(true)
                }
            } else {
                setRefreshing(true)
            }
        }
    }

    override fun openDeeplink(deeplink: String) {
        activity?.let { activity -> startActivity(DeepLinkActivity.createDeepLinkIntent(activity, deeplink)) }
    }

    override fun hideTooltips() {
        tooltip?.finish()
    }

    private fun showTooltipsForItems(availableTooltips: Set<TooltipType>) {
        showTooltips(buildTooltipItems(availableTooltips))
    }

    override fun showPolicyInvalidationError() {
        MessageDialog.newInstance(
            getString(R.string.dialog_warning_title),
            getString(R.string.dialog_warning_text)
        ).show(parentFragmentManager, null)
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            navigationIcon = null
            // The menu is inflated here, so every menu lookup elsewhere in the fragment needs the
            // view to be bound.
            inflateMenu(R.menu.menu_feed_toolbar)
            // Toolbar menu clicks go through onOptionsItemSelected, the same id mapping used for
            // options-menu events.
            setOnMenuItemClickListener(::onOptionsItemSelected)

            registerBottomAddingListener()

            // Items with an action view do not deliver their clicks to the menu listener. These
            // action views therefore get their own handlers, which mirror onAddVehicleClick and
            // onHelpClick.
            menu.findItem(R.id.menu_item_add_vehicle).actionView?.setOnClickListener(::onVehicleActionClick)
            menu.findItem(R.id.menu_item_help).actionView?.setOnClickListener(::onHelpActionClick)
        }
    }

    private fun onHelpClick(): Boolean {
        showNoticeDialog()
        return true
    }

    private fun onVehicleActionClick(view: View) {
        presenter.onEmptyViewRequested()
    }

    private fun onHelpActionClick(view: View) {
        showNoticeDialog()
    }

    private fun registerBottomAddingListener() {
        // The listener is registered on the parent manager with this fragment as lifecycle owner,
        // so results are delivered only while the fragment is at least started. Registering again
        // for the same key replaces the earlier listener.
        parentFragmentManager.setFragmentResultListener(
            "request_key_bottom_adding",
            this
        ) { _, resultArgs ->
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed getParcelable exists from API 33; older versions use the deprecated
                // call with a safe cast. A missing or mismatched value gives null, and the result
                // is ignored.
                resultArgs.getParcelable(
                    "arg_bottom_adding_result",
                    ProfilePresenter.AddingResult::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                resultArgs.getParcelable<Parcelable>("arg_bottom_adding_result") as? ProfilePresenter.AddingResult
            }
            result?.let(presenter::onProfileAdded)
        }
    }

    private fun setupServicesButton() {
        binding.servicesCounter.root.setOnClickListener { presenter.onBonusesResult() }
    }

    private fun setupRecyclerView() {
        // The snappy layout manager scrolls over SCROLL_SAMPLE_TIME with a decelerating
        // interpolator.
        val layoutManager = SnappyLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        layoutManager.setScrollDuration(SCROLL_SAMPLE_TIME)
        layoutManager.setScrollInterpolator(DecelerateInterpolator(SCROLL_FLING_COEF))
        // Widget clicks reach the presenter through FeedItemClickHandler.
        val clickHandler = FeedItemClickHandler(presenter)
        adapter = WidgetAdapter(clickHandler)

        binding.rvWidgets.apply {
            this.layoutManager = layoutManager
            // The qualifier is needed because, inside apply, the name adapter refers to the
            // RecyclerView's own property.
            adapter = this@FeedFragment.adapter
            addItemDecoration(VerticalSpaceDecoration(R.dimen.space_10min))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Every scroll callback reports the on-screen positions to the presenter.
                    reportVisibleItems(recyclerView)
                }
            })
        }
    }

    private fun setupPullToRefreshView() {
        pullToRefreshView = PullToRefreshView(requireContext()).apply {
            setType(PullToRefreshView.PullToRefreshType.FEED)
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            // Pulling down calls onRefreshStarted on the presenter; the view made in
            // setupPullToRefreshView is used as the header.
            setOnRefreshListener { presenter.onRefreshStarted() }
            setRefreshHeader(pullToRefreshView)
            setHeaderMaxDragRate(2f)
        }
    }

    private fun FeedBinding.hideHeaderAndShowWidgets(view: FeedFragment) {
        // The placeholders fade out over DURATION_ANIMATION before the list appears; if they are
        // already hidden, the list is shown at once.
        if (placeholders.root.isVisible) {
            placeholders.root.animate()
                .setDuration(DURATION_ANIMATION)
                .alpha(0f)
                .withEndAction { onHeaderHidden(view) }
        } else {
            showWidgetsList(view)
        }
    }

    private fun FeedBinding.onHeaderHidden(view: FeedFragment) {
        placeholders.root.isVisible = false
        // Alpha is restored to 1 after hiding, so the placeholders are opaque the next time they
        // become visible.
        placeholders.root.alpha = 1f
        showWidgetsList(view)
    }

    private fun FeedBinding.showWidgetsList(view: FeedFragment) {
        // A list that is already visible skips the fade and goes straight to the review check.
        if (rvWidgets.isVisible) {
            onWidgetsShown(view)
        } else {
            // Setting alpha to 0 before making the list visible prevents a frame at full opacity
            // before the fade starts.
            rvWidgets.alpha = 0f
            rvWidgets.isVisible = true
            rvWidgets.animate()
                .setDuration(DURATION_ANIMATION)
                .alpha(1f)
                .withEndAction { onWidgetsShown(view) }
        }
    }

    private fun onWidgetsShown(view: FeedFragment) {
        view.presenter.checkReviewPrompt()
    }

    private fun showTooltips(tooltipItems: ArrayList<TooltipItem>) {
        // Only one tour runs at a time, so new target lists are dropped while tooltip is set. The
        // cast needs an attached activity.
        if (tooltip == null) {
            tooltip = SbpHintPopup.Builder(activity as Activity)
                .setTargets(tooltipItems)
                .setBackgroundColorRes(R.color.white)
                .setDuration(0L)
                .setAnimation(DecelerateInterpolator(TOOLTIP_FLING_COEF))
                .build()

            tooltip?.start()
        }
    }

    /** Spotlight has no way to swap its targets, so the shown tour is finished and rebuilt from the target after the shown one. */
    private fun SbpHintPopup.setItems(tooltipItems: ArrayList<TooltipItem>) {
        // The first target's id, or -1 when there are no targets, so every ordinal passes the
        // filter. For example, a shown id of 2 keeps only items with ids of 3 and above.
        val shownId = targets.firstOrNull()?.id ?: -1
        finish()
        tooltip = null
        showTooltips(ArrayList(tooltipItems.filter { it.id > shownId }))
    }

    private fun onTooltipsAvailable(availableTooltips: Set<TooltipType>) {
        // Widget targets come first, then menu and tab targets, which fixes the tour order.
        val items = buildWidgetTooltipItems(availableTooltips).apply { addAll(buildTooltipItems(availableTooltips)) }
        showTooltips(items)
    }

    private fun updateTooltips(availableTooltips: Set<TooltipType>) {
        // Works like showMenuTooltips but with widget targets; used after showTooltipAt has
        // scrolled the list.
        tooltip?.setItems(buildWidgetTooltipItems(availableTooltips))
    }

    /**
     * Собирает позиции видимых плиток и передаёт их презентеру.
     */
    private fun reportVisibleItems(recyclerView: RecyclerView) {
        // Relies on a LinearLayoutManager, as installed in setupRecyclerView.
        val manager = recyclerView.layoutManager as LinearLayoutManager

        val visibleIds = mutableListOf<Int>()
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        // findFirstVisibleItemPosition returns -1 for an empty list, so the start is clamped to 0;
        // when last is also -1, the range 0..-1 is empty. For example, first 2 and last 5 give [2,
        // 3, 4, 5].
        for (i in maxOf(firstVisible, 0)..lastVisible) {
            visibleIds.add(i)
        }

        presenter.onItemsVisible(visibleIds)
    }

    private fun buildTooltipItems(availableTooltips: Set<TooltipType>): ArrayList<TooltipItem> {
        // The bottom navigation and the tab host may be absent; their anchors are then null and
        // those tooltips are dropped.
        val bnv = requireActivity().findViewById<View>(R.id.bottomNavigation)
                as? AHBottomNavigation
        val tabsHost = activity as? TabsHost

        val servicesActionView = binding.toolbar.menu
            .findItem(R.id.menu_item_add_vehicle)
            .actionView

        // Each tooltip is built before availableTooltips is checked, so createTooltip runs for
        // every anchor found; the set only decides which items are returned.
        val servicesTooltip = createTooltip(
            TooltipType.NEW_PROFILE,
            servicesActionView,
            R.string.services_tooltip_title,
            closeable = false,
            layoutId = R.layout.tooltip_services
        )

        val insuranceTabId = tabsHost?.findTabId("tag_insurance")
        val financeTabId = tabsHost?.findTabId("tag_finance")

        val insuranceTooltip = insuranceTabId?.let { id ->
            createTooltip(
                TooltipType.INSURANCE,
                bnv?.getViewAtPosition(id),
                R.string.insurance_tabs_get_new_service,
                R.string.insurance_tabs_get_new_service_message,
                closeable = false,
                layoutId = R.layout.tooltip_services
            )
        }

        // Finance passes a third string, which fills actionButtonTextResId and replaces the
        // default close label.
        val financeTooltip = financeTabId?.let { id ->
            createTooltip(
                TooltipType.FINANCE,
                bnv?.getViewAtPosition(id),
                R.string.finance_tabs_finance_bank_tooltip_title,
                R.string.finance_tabs_finance_bank_tooltip_message,
                R.string.finance_tabs_watch_all_vehicles_tooltip_message,
                closeable = false,
                layoutId = R.layout.tooltip_services
            )
        }

        // Items are added in a fixed order: NEW_PROFILE, INSURANCE, FINANCE.
        val items = ArrayList<TooltipItem>()

        if (servicesTooltip != null && availableTooltips.contains(TooltipType.NEW_PROFILE)) {
            items.add(servicesTooltip)
        }

        if (insuranceTooltip != null && availableTooltips.contains(TooltipType.INSURANCE)) {
            items.add(insuranceTooltip)
        }

        if (financeTooltip != null && availableTooltips.contains(TooltipType.FINANCE)) {
            items.add(financeTooltip)
        }

        return items
    }

    private fun buildWidgetTooltipItems(availableTooltips: Set<TooltipType>): ArrayList<TooltipItem> {
        // Category views are found only while they are attached to the view hierarchy; a category
        // that is not attached gives null anchors, and its tooltips are dropped.
        val firstCategoryView = view?.findViewById<View>(R.id.feed_vehicles_item)
        val secondCategoryView = view?.findViewById<View>(R.id.categoryTwoItem)
        val couponsView = view?.findViewById<View>(R.id.servicesItem)

        // Anchors inside a category are found by the viewTag that each TooltipType carries.
        val fineTooltip = createTooltip(
            TooltipType.FINES,
            firstCategoryView?.findViewWithTag(TooltipType.FINES.viewTag),
            R.string.tooltips_passenger_fines,
            R.string.tooltips_passenger_fines_message
        )

        val lanneNoTooltip = createTooltip(
            TooltipType.ADD_INN,
            firstCategoryView?.findViewWithTag(TooltipType.ADD_INN.viewTag),
            R.string.tooltips_view_inn,
            R.string.tooltips_view_inn_message
        )

        val addDriverLicenseTooltip = createTooltip(
            TooltipType.ADD_DL,
            secondCategoryView?.findViewWithTag(TooltipType.ADD_DL.viewTag),
            R.string.tooltips_driver_license,
            R.string.tooltips_driver_license_message
        )

        val registrationTooltip = createTooltip(
            TooltipType.REGISTRATION_GALMELOR,
            secondCategoryView?.findViewWithTag(TooltipType.REGISTRATION_GALMELOR.viewTag),
            R.string.tooltips_registration,
            R.string.tooltips_registration_message
        )

        val participationTooltip = createTooltip(
            TooltipType.SERVICES,
            couponsView,
            R.string.tooltips_participation,
            R.string.tooltips_participation_message
        )

        // Items are added in a fixed order: FINES, ADD_INN, ADD_DL, REGISTRATION_GALMELOR,
        // SERVICES.
        val items = ArrayList<TooltipItem>()

        if (fineTooltip != null && availableTooltips.contains(TooltipType.FINES)) {
            items.add(fineTooltip)
        }

        if (lanneNoTooltip != null && availableTooltips.contains(TooltipType.ADD_INN)) {
            items.add(lanneNoTooltip)
        }

        if (addDriverLicenseTooltip != null && availableTooltips.contains(TooltipType.ADD_DL)) {
            items.add(addDriverLicenseTooltip)
        }

        if (registrationTooltip != null && availableTooltips.contains(TooltipType.REGISTRATION_GALMELOR)) {
            items.add(registrationTooltip)
        }

        if (participationTooltip != null && availableTooltips.contains(TooltipType.SERVICES)) {
            items.add(participationTooltip)
        }

        return items
    }

    /**
     * Создает новый тултип для привязки к view.
     *
     * @param anchor               view, к которому необходимо привязать тултип
     * @param titleResId           id ресурса заголовка тултипа
     * @param messageResId         id ресурса сообщения тултипа
     * @param actionButtonTextResId id ресурса текста на кнопке
     * @param closeable            указывает на возможность закрытия тултипа по кнопке закрытия
     * @return только что созданный тултип или null, если anchor не задан
     */
    private fun createTooltip(
        tooltipType: TooltipType,
        anchor: View?,
        @StringRes titleResId: Int,
        @StringRes messageResId: Int? = null,
        @StringRes actionButtonTextResId: Int = R.string.feed_close,
        closeable: Boolean = true,
        @LayoutRes layoutId: Int = R.layout.tooltip_mainmenu,
    ): TooltipItem? {
        // A null anchor returns null before anything is inflated or registered.
        val anchorView = anchor ?: return null

        // The highlight is 32 larger than the anchor in each dimension, so a 100 x 48 anchor gives
        // 132 x 80, with corner radius 32 and no animation.
        val tooltipConfig = HighlightShape(
            height = anchorView.height.toFloat() + 32f,
            width = anchorView.width.toFloat() + 32f,
            radius = 32f,
            duration = 0L
        )

        val tooltipItem = TooltipItem.Builder()
            .setAnchor(anchorView)
            .setShape(tooltipConfig)

        // When a root is given, inflate attaches the layout to the new FrameLayout and returns
        // that FrameLayout, which becomes the overlay.
        val contentView = layoutInflater.inflate(layoutId, FrameLayout(requireContext()))
        // The !! lookups require every layout passed as layoutId to contain these ids; a missing
        // id throws.
        val exitButton = contentView.findViewById<View>(R.id.tooltipMainMenuExitButton)!!
        exitButton.isVisible = closeable
        // The exit button always calls hideWidgets, but it is shown only when closeable is true.
        exitButton.setOnClickListener { presenter.hideWidgets() }

        val bubbleLayout = contentView.findViewById<BubbleLayout>(R.id.tooltipMainMenuLayout)!!
        val titleTextView = bubbleLayout.findViewById<TextView>(R.id.tooltipMainMenuTitle)!!
        titleTextView.setText(titleResId)

        val messageTextView = bubbleLayout.findViewById<TextView>(R.id.tooltipMainMenuMessage)!!
        // Without messageResId, the message view is hidden and keeps whatever text the layout had.
        messageTextView.isVisible = messageResId != null
        messageResId?.let { messageTextView.setText(it) }

        val exitButtonNeedIt = bubbleLayout.findViewById<ImageView>(R.id.tooltipMainMenuExitButtonNeedSBPV3)!!
        // This image button and the link button report to two different presenter methods, both
        // with this tooltip's type.
        exitButtonNeedIt.setOnClickListener { presenter.onTooltipClicked(tooltipType) }

        val addButton = bubbleLayout.findViewById<Button>(R.id.tooltipMainMenuLink)!!
        addButton.setText(actionButtonTextResId)
        addButton.setOnClickListener { presenter.onTooltipSelected(tooltipType) }

        // Both offsets come from dimension resources, so they scale with screen density.
        val horizontalOffset = resources.getDimensionPixelSize(R.dimen.padding_space_24)
        val verticalOffset = resources.getDimensionPixelSize(R.dimen.space_42)

        bubbleLayout.alignHorizontally(anchorView, horizontalOffset)
        bubbleLayout.alignVertically(anchorView, verticalOffset = verticalOffset)

        // Re-aligns the bubble on every scroll in the anchor's view tree so it follows the anchor.
        // Only the newest listener is kept for each anchor.
        removeAnchorScrollListener(anchorView)
        val scrollListener = ViewTreeObserver.OnScrollChangedListener {
            bubbleLayout.alignVertically(anchorView, verticalOffset = verticalOffset)
        }
        val observer = anchorView.viewTreeObserver
        observer.addOnScrollChangedListener(scrollListener)
        anchorScrollListeners[anchorView] = observer to scrollListener

        bubbleLayout.isVisible = true

        // The enum ordinal becomes the target id, which setItems compares to skip targets already
        // passed.
        return tooltipItem
            .setId(tooltipType.ordinal)
            .setOverlay(contentView)
            .build()
    }

    private fun showInfoDialog(): Boolean {
        // Returns true to consume the menu event.
        InfoDialog.newInstance(R.string.feed_app_timeframe_title).show(parentFragmentManager, null)
        return true
    }

    /**
     * Обрабатывает нажатие пункта меню [R.id.menu_item_add_vehicle].
     *
     * @return `true`, событие обработано
     */
    private fun onAddVehicleClick(): Boolean {
        presenter.onEmptyViewRequested()
        return true
    }

    /**
     * Открывает экран оплаты по УИН.
     *
     * @return `true`, событие обработано
     */
    private fun openRenbeLix(): Boolean {
        // Without a context nothing opens, but the event is still consumed.
        context?.let { startActivity(RenbeLixActivity.createIntent(it)) }
        return true
    }

    companion object {

        /**
         * Fade time in milliseconds for the placeholders and the widget list.
         */
        private const val DURATION_ANIMATION = 150L
        /**
         * Deceleration factor for the tour's interpolator; factors above 1 slow the end of the
         * animation more strongly.
         */
        private const val TOOLTIP_FLING_COEF = 2f
        /**
         * Passed to setScrollDuration of the snappy layout manager.
         */
        private const val SCROLL_SAMPLE_TIME = 1500
        /**
         * Deceleration factor for the list's scroll interpolator.
         */
        private const val SCROLL_FLING_COEF = 2.5f
    }
}
