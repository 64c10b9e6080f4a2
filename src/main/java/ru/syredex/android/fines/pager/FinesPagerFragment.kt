/*
 * Runs the fines screen: a ViewPager of fine tabs with a TabLayout, a toolbar with add and QR-scan
 * actions, filter buttons, a bonus counter and a pointing hint bubble. As the MainView of a Moxy
 * presenter, it receives calls such as setupViews, setData, selectTab, invalidateViews and the
 * show/open methods, while clicks and toolbar items flow back into presenter methods. The
 * presenter holds the selected tab id: it is seeded from arguments, updated on every page change,
 * and saved to and restored from instance state. tabAdapter exists only after setupViews, so
 * setData, selectTab and scrollInnerFragment depend on that call having run first.
 */
package ru.syredex.android.fines.pager

import bottomsheets.AddBottomDialog
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.fragment.base.BaseMvpFragment2
import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout
import databinding.FragmentFinesPagerBinding
import dialog.MessageDialog
import app.ui.formatIntegerGrouped
import app.ui.getErrorMessage
import extensions.getScreenLocation
import app.ui.hasNotificationExtra
import app.ui.showToastMessage
import app.ui.tintDrawable
import main.bonuses.MainView
import main.bonuses.TooltipData as HintType
import moxy.ktx.moxyPresenter
import app.base2.BottomSheetNavigator
import app.feed.notifications.NotificationPermissionDialog
import app.review.dialog.ReviewBottomDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.main.popup.CustomBottomDialogFragment
import ru.syredex.android.profile.top.ProfilePresenter
import settings.email.view.CollectEmailFragment
import ui.Refreshable
import androidx.fragment.app.commit
import ru.syredex.android.uin.qr.RenbeLixQrScanFragment

class FinesPagerFragment :
    BaseMvpFragment2<FragmentFinesPagerBinding>(),
    MainView,
    Refreshable {

    /**
     * The presenter comes from the app component, and the argument flags are copied onto it before
     * first use; with no arguments its own defaults stay. A missing target id falls back to the
     * ALL tab's value.
     */
    private val presenter by moxyPresenter {
        App.appComponent().finesPagerPresenter().apply {
            arguments?.let {
                selectedTabId = it.getLong(EXTRA_TARGET_ITEM_ID, FineTabItem.Type.ALL.value)
                hasPendingBanner = it.getBoolean(EXTRA_IS_OPEN_NOTIFICATION_SETTINGS, false)
                needsUserCheck = it.getBoolean(EXTRA_IS_FROM_REGISTRATION, false)
                skipReview = it.getBoolean(EXTRA_PAYMENT_FROM_SUCCESS, false)
                needsTabRefresh = it.hasNotificationExtra()
            }
        }
    }
    /**
     * Assigned in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tabAdapter: FinesTabsPagerAdapter
    /**
     * Kept so the infinite pulse can be cancelled before a new one starts and when the view is
     * destroyed; without that the animator would keep writing to a detached view.
     */
    private var animator: ValueAnimator? = null

    private val onAddHintClick: (View) -> Unit = {
        hideAddHint()
    }

    private val onEmptyViewClick: (View) -> Unit = { presenter.onBonusesResultShown() }
    /**
     * Each filter button passes its own FAB colour id to onAddButtonClicked; the count click below
     * reuses the auto id, so it acts like the first filter.
     */
    private val onFilterOneClick: (View) -> Unit = { presenter.onAddButtonClicked(R.id.fabColorAuto) }
    private val onFilterTwoClick: (View) -> Unit = { presenter.onAddButtonClicked(R.id.fabColorDl) }
    private val onFilterThreeClick: (View) -> Unit = { presenter.onAddButtonClicked(R.id.fabColorDocuments) }
    private val onFilterFourClick: (View) -> Unit = { presenter.onAddButtonClicked(R.id.fabColorOrganization) }
    private val onCountClick: (View) -> Unit = { presenter.onAddButtonClicked(R.id.fabColorAuto) }

    /**
     * Bounces the view by animating translationY from 0 to 24 pixels and back over 1500 ms,
     * restarting forever. Cancelling the stored animator first keeps repeated calls from
     * invalidateViews from stacking animators on the same view.
     */
    private fun startPulseAnimation(view: View) {
        animator?.cancel()
        
        animator = ValueAnimator.ofFloat(0f, 24f, 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1500
            addUpdateListener { animator ->
                view.translationY = animator.animatedValue as Float
            }
            start()
        }
    }
    
    /**
     * The dialog is shown on the parent manager, which is where subscribeToAddingResult listens,
     * so a result it posts there under KEY_BOTTOM_ADDING_RESULT reaches onAddingResult.
     */
    private fun showAddDialog() {
        val dialog = AddBottomDialog.newInstance(R.string.adding_fines)
        dialog.show(parentFragmentManager, null)
    }

    /**
     * With this fragment as lifecycle owner, results are delivered only while it is at least
     * STARTED, and the listener is removed when it is destroyed; registering again under the same
     * key replaces the earlier listener.
     */
    private fun subscribeToAddingResult() {
        parentFragmentManager.setFragmentResultListener(
            KEY_BOTTOM_ADDING_RESULT,
            this
        ) { requestKey, result ->
            onAddingResult(requestKey, result)
        }
    }

    /**
     * API 33 and later use the typed getParcelable; older versions use the deprecated untyped call
     * plus a safe cast, so a missing key or a wrong type yields null and the result is dropped.
     */
    private fun onAddingResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val addingResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable(ARG_BOTTOM_ADDING_RESULT, ProfilePresenter.AddingResult::class.java)
        } else {
            result.getParcelable<Parcelable>(ARG_BOTTOM_ADDING_RESULT) as? ProfilePresenter.AddingResult
        }

        if (addingResult != null) {
            presenter.onAddDocumentResult(addingResult)
        }
    }
    
    private val onNavigationClick: (View) -> Unit = { activity?.onBackPressed() }

    /**
     * Tapping the bubble hides it and, for QR_SCAN, forwards to the same presenter call as the
     * toolbar's QR item.
     */
    private fun onHintCloseClick(
        hintType: HintType,
        bubbleLayout: BubbleLayout,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        when (hintType) {
            HintType.QR_SCAN -> presenter.onQrScanClicked()
        }
        bubbleLayout.visibility = View.GONE
    }
    
    /**
     * Refreshing reloads the tab list through the presenter.
     */
    override fun refresh() {
        presenter.loadFineTabs()
    }

    /**
     * Undoes showTooltip's white tint by tinting the QR icon blue again; with no context, only the
     * hint is hidden.
     */
    fun hideAddHint() {
        binding.hint.root.isVisible = false
        context?.let { context ->
            binding.toolbar.menu.findItem(R.id.action_qr_scan).icon?.let {
                it.tintDrawable(context, R.color.color_blue)
            }
        }
    }
    
    /**
     * Collapsing here just cancels the FAB animation.
     */
    override fun collapseMenu() {
        binding.fabs.fabAnimation.cancelAnimation()
    }

    /**
     * When the arrow is not wanted, the icon is removed so nothing is shown to tap.
     */
    override fun showBackArrow(isVisible: Boolean) {
        if (isVisible) {
            binding.toolbar.setNavigationOnClickListener(onNavigationClick)
        } else {
            binding.toolbar.navigationIcon = null
        }
    }

    /**
     * With the custom title and counter hidden, the toolbar's own title is set to the fines string
     * in their place.
     */
    override fun initToolbarView(isVisible: Boolean) {
        if (isVisible) {
            binding.shimmerCount.root.isVisible = true
            binding.tvTitle.isVisible = true
        } else {
            binding.shimmerCount.root.isVisible = false
            binding.tvTitle.isVisible = false
            binding.toolbar.setTitle(R.string.fines)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFinesPagerBinding.inflate(inflater, container, false)
    
    /**
     * On error the counter shows the plus string instead of a number.
     */
    override fun showBonusesError() {
        with(binding.shimmerCount) {
            flShimmer.isVisible = false
            tvCount.setText(R.string.plus)
            tvCount.isVisible = true
        }
    }
    
    override fun showBonusesLoading() {
        with(binding.shimmerCount) {
            flShimmer.isVisible = true
            tvCount.isVisible = false
        }
    }

    /**
     * ALL always maps to -1, and any -1 leaves the current page unchanged; other ids are looked up
     * in the adapter.
     */
    override fun selectTab(tabId: Long) {
        val index = when (tabId) {
            FineTabItem.Type.ALL.value -> -1
            else -> tabAdapter.findTabPosition(tabId)
        }
        if (index != -1) {
            binding.viewPager.currentItem = index
        }
    }

    override fun showCustomPopup(data: CustomBottomDialogFragment.Data) {
        CustomBottomDialogFragment.newInstance(data).show(childFragmentManager, "")
    }

    /**
     * The limit replaces the shimmer with the count, formatted with digit grouping.
     */
    override fun showBonusesLimit(count: Long) {
        with(binding.shimmerCount) {
            tvCount.text = count.formatIntegerGrouped()
            flShimmer.isVisible = false
            tvCount.isVisible = true
        }
    }

    override fun openReviewDialog(reviewInfo: Result.ReviewSuccess) {
        ReviewBottomDialog.createInstance(reviewInfo).show(childFragmentManager, null)
    }

    private fun showErrorDialog() {
        val title = getString(R.string.important)
        val message = getString(R.string.review_information_error)
        MessageDialog.newInstance(title, message).show(childFragmentManager, null)
    }

    /**
     * If the page fragment or its presenter is absent, the safe calls make this a no-op.
     */
    override fun scrollInnerFragment() {
        tabAdapter
            .getFragmentAt(binding.viewPager.currentItem)
            ?.presenter
            ?.scrollToTop()
    }

    /**
     * filterIsInstance drops any element that is not a FineTabItem before the list reaches the
     * adapter and the badges.
     */
    override fun setData(items: List<*>, withCounts: Boolean) {
        val fineTabItems = items.filterIsInstance<FineTabItem>()
        tabAdapter.tabItems = fineTabItems

        var index = 0
        val count = binding.tabLayout.tabCount
        while (index <= count) {
            val tab = binding.tabLayout.getTabAt(index)
            if (tab != null) {
                // A null count leaves that tab's badge as it was; otherwise the Long is narrowed
                // to Int for the badge number.
                fineTabItems[index].countFor(withCounts)?.let { tab.orCreateBadge.number = it.toInt() }
            }
            index++
        }
    }

    override fun openNotificationSettings() {
        NotificationPermissionDialog().show(childFragmentManager, null)
    }

    /**
     * The tab strip appears only with two or more tabs; with zero tabs hasDebts picks the empty
     * view, e.g. tabsSize 0 and hasDebts true shows flEmptyViewTest. The count view's pulse
     * restarts on every call.
     */
    override fun invalidateViews(tabsSize: Int, hasDebts: Boolean) {
        binding.tabLayout.isVisible = tabsSize > 1
        binding.flEmptyView.isVisible = tabsSize == 0 && !hasDebts
        binding.flEmptyViewTest.isVisible = tabsSize == 0 && hasDebts
        val view = binding.countFines.flCountFines
        startPulseAnimation(view)
    }

    override fun setupViews() {
        // Created first because the pager's adapter and page listener both read it.
        tabAdapter = FinesTabsPagerAdapter(childFragmentManager)

        binding.run {
            toolbar.run {
                inflateMenu(R.menu.menu_fines_pager)
                setOnMenuItemClickListener(::onOptionsItemSelected)
            }
            subscribeToAddingResult()

            shimmerCount.root.setOnClickListener(onEmptyViewClick)
            
            with(fabs) {
                fabFilterOne.setOnClickListener(onFilterOneClick)
                fabFilterTwo.setOnClickListener(onFilterTwoClick)
                fabFilterThree.setOnClickListener(onFilterThreeClick)
                fabOrganization.setOnClickListener(onFilterFourClick)
            }

            countFines.countClick.setOnClickListener(onCountClick)

            viewPager.run {
                // Keeps up to three pages on each side of the current one alive, so switching tabs
                // does not recreate them.
                offscreenPageLimit = 3
                adapter = tabAdapter

                // Keeps presenter.selectedTabId equal to the visible page's id, which
                // onSaveInstanceState then stores.
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        val tabId = tabAdapter.getTabId(position)
                        presenter.selectedTabId = tabId
                    }
                })
            }

            // The tab strip starts empty and hidden until invalidateViews shows it; it is linked
            // only after the pager has its adapter, so its tabs follow that adapter.
            tabLayout.run {
                removeAllTabs()
                isVisible = false
                setupWithViewPager(binding.viewPager)
            }

            hint.run {
                root.setArrowDirection(ArrowDirection.TOP)
                btnAddHint.setOnClickListener(onAddHintClick)
            }
        }
    }

    /**
     * Without a context no toast is shown.
     */
    override fun showError(payload: Bundle) {
        context?.run { showToastMessage(payload.getErrorMessage(this)) }
    }

    /**
     * Loading and content states show and dismiss a sheet through BottomSheetNavigator on the
     * child manager.
     */
    override fun showLoading() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun showContent() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun setFabOrganizationVisibility(isVisible: Boolean) {
        binding.fabs.fabOrganization.isVisible = isVisible
    }

    /**
     * Tints the QR icon white, picks anchor, gravity, title and message by type, measures the
     * bubble if needed, points its arrow at the anchor now or after the anchor's next layout, then
     * shows the bubble. The anchor is looked up by the menu item id in the fragment's view; if it
     * is not found, the arrow is left where it was.
     */
    override fun showTooltip(type: HintType) {
        context?.let { context ->
            when (type) {
                HintType.QR_SCAN -> {
                    binding.toolbar.menu.findItem(R.id.action_qr_scan).icon?.run {
                        tintDrawable(context, R.color.color_white)
                    }
                }
            }
        }

        val anchor = when (type) {
            HintType.QR_SCAN -> view?.findViewById<View>(R.id.action_qr_scan)
        }

        val bubbleLayout = binding.hint.root
        val gravity = when (type) {
            HintType.QR_SCAN -> Gravity.RIGHT
        }
        (bubbleLayout.layoutParams as CoordinatorLayout.LayoutParams).gravity = gravity
        val hintTitle = binding.hint.tvHintTitle
        val title = when (type) {
            HintType.QR_SCAN -> R.string.hint_fine_title
        }
        hintTitle.setText(title)

        val hintMessage = binding.hint.tvHintMessage
        val message = when (type) {
            HintType.QR_SCAN -> R.string.hint_fine_message
        }
        hintMessage.setText(message)

        // measure(0, 0) passes UNSPECIFIED specs, giving the bubble's wrap-content width, which
        // the arrow maths below needs before first layout.
        if (bubbleLayout.measuredWidth == 0) {
            bubbleLayout.measure(0, 0)
        }

        // Points the bubble's arrow at the horizontal centre of the anchor view
        if (anchor != null) {
            // Screen coordinates are valid only once the anchor is laid out with no layout
            // pending; otherwise the calculation waits for its next layout.
            if (anchor.isLaidOut && !anchor.isLayoutRequested) {
                val anchorScreenLocation = anchor.getScreenLocation()

                val screenWidth = bubbleLayout.resources.displayMetrics.widthPixels

                // This is the bubble's left edge on screen: for RIGHT gravity it is screen width
                // minus bubble width minus right margin, e.g. 1080 − 600 − 16 = 464; otherwise it
                // is just the left margin.
                val maxArrowPosX = if (gravity == Gravity.RIGHT) {
                    val lp = bubbleLayout.layoutParams as? MarginLayoutParams
                    screenWidth - bubbleLayout.measuredWidth - (lp?.rightMargin ?: 0)
                } else {
                    val lp = bubbleLayout.layoutParams as? MarginLayoutParams
                    lp?.leftMargin ?: 0
                }

                val arrowCenterX = anchorScreenLocation.x + (anchor.width / 2f)

                // The arrow position is measured from the bubble's left edge and offset by half
                // the arrow width, e.g. anchor at x 950 with width 96 gives centre 998, so with
                // arrowWidth 20 the position is 998 − 464 − 10 = 524.
                bubbleLayout.setArrowPosition(arrowCenterX - maxArrowPosX - bubbleLayout.arrowWidth / 2f)
            } else {
                anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing itself first makes the listener run once, so later layout
                        // changes do not move the arrow again.
                        v.removeOnLayoutChangeListener(this)

                        val anchorScreenLocation = v.getScreenLocation()

                        val screenWidth = bubbleLayout.resources.displayMetrics.widthPixels

                        val maxArrowPosX = if (gravity == Gravity.RIGHT) {
                            val lp = bubbleLayout.layoutParams as? MarginLayoutParams
                            screenWidth - bubbleLayout.measuredWidth - (lp?.rightMargin ?: 0)
                        } else {
                            val lp = bubbleLayout.layoutParams as? MarginLayoutParams
                            lp?.leftMargin ?: 0
                        }

                        val arrowCenterX = anchorScreenLocation.x + (v.width / 2f)

                        bubbleLayout.setArrowPosition(arrowCenterX - maxArrowPosX - bubbleLayout.arrowWidth / 2f)
                    }
                })
            }
        }

        // Each call replaces the click listener, so it always closes the hint with the type shown
        // last.
        bubbleLayout.setOnClickListener { onHintCloseClick(type, bubbleLayout, it) }
        bubbleLayout.isVisible = true
    }

    override fun openCollectEmailDialog() {
        CollectEmailFragment.newInstance(
            getString(R.string.notification_settings_add_email_title),
            getString(R.string.fines_collect_email_subtitle)
        ).show(childFragmentManager, null)
    }

    /**
     * Replaces the activity's root container and adds the transaction to the back stack, so back
     * returns here; the scanner is given KEY_QR_SCAN_RESULT as its request key.
     */
    override fun openQrScanner() {
        requireActivity().supportFragmentManager.commit {
            replace(R.id.root, RenbeLixQrScanFragment.newInstance(KEY_QR_SCAN_RESULT, true))
            addToBackStack(null)
        }
    }

    /**
     * After recreation the saved tab id replaces the one taken from arguments; a fresh start with
     * null state keeps the argument value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            presenter.selectedTabId = it.getLong(SAVED_STATE_TAB_ID, FineTabItem.Type.ALL.value)
        }
    }

    override fun onDestroyView() {
        // Stopped before super so the infinite animator no longer touches views of the destroyed
        // binding.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    /**
     * Add opens the dialog locally, whereas the QR item goes through the presenter rather than
     * opening the scanner directly.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_add -> {
                showAddDialog()
                true
            }

            R.id.action_qr_scan -> {
                presenter.onQrScanClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each resume asks the presenter to request a review and observe the notification list, then
     * records the screen view for analytics.
     */
    override fun onResume() {
        super.onResume()
        presenter.run {
            requestReview()
            observeNotifyList()
        }
        App.appComponent().analyticsManager().trackScreen(R.string.analytics_screen_fines)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore the tab.
        outState.putLong(SAVED_STATE_TAB_ID, presenter.selectedTabId)
    }

    companion object {

        private const val EXTRA_TARGET_ITEM_ID = "target_item_id"
        private const val EXTRA_IS_OPEN_NOTIFICATION_SETTINGS = "is_open_notification_settings"
        private const val EXTRA_IS_FROM_REGISTRATION = "is_from_registration"
        private const val EXTRA_PAYMENT_FROM_SUCCESS = "extra_payment_from_success"

        private const val SAVED_STATE_TAB_ID = "tab_id"

        private const val KEY_BOTTOM_ADDING_RESULT = "request_key_bottom_adding"
        private const val ARG_BOTTOM_ADDING_RESULT = "arg_bottom_adding_result"
        private const val KEY_QR_SCAN_RESULT = "request_key_fines_qr_scan"

        /**
         * A null targetItemId is stored as null, and getLong then returns the ALL default. The
         * extra bundle is copied in last, so its keys override the two named ones; the
         * registration and payment flags arrive only through it.
         */
        fun newInstance(
            targetItemId: Long?,
            isOpenNotificationSettings: Boolean,
            bundle: Bundle
        ): FinesPagerFragment {
            return FinesPagerFragment().apply {
                arguments = bundleOf(
                    EXTRA_TARGET_ITEM_ID to targetItemId,
                    EXTRA_IS_OPEN_NOTIFICATION_SETTINGS to isOpenNotificationSettings
                ).apply { putAll(bundle) }
            }
        }
    }
}
