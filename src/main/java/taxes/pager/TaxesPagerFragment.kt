/*
 * Hosts the taxes screen as a tab pager with one page per tax document, and acts as the passive
 * Moxy view its presenter drives. The presenter is built once from the fragment arguments. User
 * input goes to it: toolbar icons, the search field, pull-to-refresh, page selection and results
 * posted by the adding flow. The presenter answers through the view methods, which switch the
 * toolbar between its normal and search layouts, show loading, error or content, fill the pager,
 * set tab icons and badges, and open dialogs, web pages, activities or replacement fragments. The
 * adapter must exist before any pager, tab or search method runs.
 */
package taxes.pager

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding2.TaxesPagerBinding
import app.card.DocumentType
import app.fragment.base.BaseMvpFragment2
import app.review.dialog.ReviewBottomDialog
import app.support.TaxesInfoDialog
import app.ui.TextChangeWatcher
import app.ui.formatIntegerGrouped
import app.ui.hasNotificationExtra
import app.ui.hideKeyboardFor
import app.ui.setVerticalBias
import app.ui.showKeyboard
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import info.InfoDialog
import docpopup.DocPopupFactory
import moxy.ktx.moxyPresenter
import ui.Refreshable
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.ui.webview.ValvaRoActivity
import ru.syredex.android.common.ui.widget.PullToRefreshView
import ru.syredex.android.main.popup.CustomBottomDialogFragment
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils
import ru.syredex.android.profile.top.ProfilePresenter
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment
import ru.syredex.android.taxes.add.combo.AddTaxDocsScreen
import zenrotix.ZenroTixFragment
import taxutils.TaxUtils

class TaxesPagerFragment : BaseMvpFragment2<TaxesPagerBinding>(), MainView, Refreshable {

    /**
     * Read through the getter on every access, so it always points at the current binding's
     * toolbar.
     */
    private val toolbar
        get() = binding.appToolbar

    /**
     * The factory block runs only when Moxy creates the presenter, so the arguments are read once;
     * each missing extra falls back to an empty string or false.
     */
    val presenter by moxyPresenter {
        App.appComponent().taxesPagerPresenter().apply {
            pendingSearch = arguments?.getString("extra_added_doc_number").orEmpty()
            lastSearch = arguments?.getString("extra_deeplink_doc_number").orEmpty()
            emptyStateShown = arguments?.getBoolean("extra_is_from_show_hidden_inns") ?: false
            wasRefreshed = arguments?.getBoolean("extra_is_registration_flow") ?: false
            reviewShown = arguments?.getBoolean("extra_payment_from_success") ?: false
            reviewPending = arguments?.hasNotificationExtra() ?: false
        }
    }

    /**
     * Assigned in onViewBound and used as the custom header of refreshLayout.
     */
    private lateinit var pullToRefreshView: PullToRefreshView

    /**
     * Created in onViewBound before setupViewPager; pager, tab and search calls made before that
     * would fail on the uninitialized property.
     */
    private lateinit var taxesPagerAdapter: TaxesPagerAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = TaxesPagerBinding.inflate(inflater, container, false)

    override fun showBackArrow(show: Boolean) {
        if (show) {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        } else {
            toolbar.navigationIcon = null
        }
    }

    /**
     * Wires every input to the presenter. The adding-result listener is registered before the
     * pager is built.
     */
    override fun View.onViewBound() {
        binding.tvToolbarTitle.setText(R.string.taxes_title_v2)
        binding.ivHelp.setOnClickListener { presenter.onHelpClicked() }
        binding.ivSearch.setOnClickListener { presenter.onMoreClicked() }
        binding.ivAdd.setOnClickListener { showInfoDialog() }

        registerAddingResultListener()

        binding.etSearch.setHint(R.string.taxes_search_hint_v2)
        with(TextChangeWatcher) {
            binding.etSearch.attach { _, before, old, new, after ->
                presenter.onNumberEdited(before, old, new, after)
            }
        }
        // Only the IME search action is consumed: it drops focus and hides the keyboard, and the
        // query itself is reported through the text watcher. Returning false for other actions
        // leaves them to default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    binding.etSearch.clearFocus()
                    this@onViewBound.context?.hideKeyboardFor(binding.etSearch)
                    return@setOnEditorActionListener true
                }
                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }
        binding.ivSearchClose.setOnClickListener { presenter.onFeatureStateChanged() }
        binding.error.retryButton.setOnClickListener { presenter.onPullToRefresh() }
        // Pulling the list calls presenter.onRetry, while the error screen's retry button calls
        // presenter.onPullToRefresh.
        pullToRefreshView = PullToRefreshView(this.context).apply {
            setType(PullToRefreshView.PullToRefreshType.TAXES)
        }
        binding.refreshLayout.setOnRefreshListener { presenter.onRetry() }
        binding.refreshLayout.setRefreshHeader(pullToRefreshView)
        binding.refreshLayout.setHeaderMaxDragRate(2f)

        binding.shimmerCount.root.setOnClickListener { presenter.onPaymentResultShown() }

        // The adapter must be assigned before setupViewPager, which installs it on the pager.
        taxesPagerAdapter = TaxesPagerAdapter(this@TaxesPagerFragment)
        setupViewPager()
    }

    override fun onResume() {
        super.onResume()

        presenter.onScreenResumed()
    }

    override fun showLoading() {
        binding.shimmer.root.isVisible = true
        binding.error.root.isVisible = false
    }

    /**
     * Search mode swaps the app bar behavior to ScrollingViewBehavior, hides the title, icons and
     * bonus counter, and focuses the search field with the keyboard open. stopSearch undoes each
     * of these steps.
     */
    override fun startSearch() {
        withBinding {
            (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                AppBarLayout.ScrollingViewBehavior()
            tvToolbarTitle.isVisible = false
            ivHelp.isVisible = false
            ivSearch.isVisible = false
            shimmerCount.root.isVisible = false
            ivAdd.isVisible = false
            etSearch.isVisible = true
            ivSearchClose.isVisible = true
            etSearch.requestFocus()
            activity?.showKeyboard(etSearch)
        }
    }

    override fun stopSearch(hasShimmer: Boolean) {
        withBinding {
            (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                AppBarLayout.Behavior()
            tvToolbarTitle.isVisible = true
            ivHelp.isVisible = true
            ivSearch.isVisible = true
            ivAdd.isVisible = true
            etSearch.isVisible = false
            // The bonus counter comes back only if the caller says the shimmer block applies,
            // matching initToolbarView.
            shimmerCount.root.isVisible = hasShimmer
            ivSearchClose.isVisible = false
            // Clearing the text means the next search starts empty.
            etSearch.setText("")
            etSearch.clearFocus()
            context?.hideKeyboardFor(etSearch)
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) {
            binding.refreshLayout.autoRefresh()
        } else {
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Pages that return no fragment from the adapter are skipped by the safe call.
     */
    override fun dispatchChildrenSearch(query: String) {
        for (i in 0..taxesPagerAdapter.itemCount) {
            taxesPagerAdapter.getFragment(i)?.search(query)
        }
    }

    override fun setTabLayoutVisibility(isVisible: Boolean) {
        binding.tabLayout.isVisible = isVisible
    }

    override fun refresh() {
        // Despite the method name, this asks the current page's presenter to refresh its view;
        // nothing happens if that page has no fragment or presenter.
        taxesPagerAdapter.getFragment(binding.viewPager.currentItem)?.presenter?.removeFeedbackItems()
    }

    override fun setCurrentItem(currentItem: Int) {
        binding.viewPager.currentItem = currentItem
    }

    override fun initToolbarView(hasShimmer: Boolean) {
        withBinding {
            val height: Float
            // The toolbar background gets a vertical bias of 0.5 when the bonus counter is shown
            // and 0 when it is hidden.
            if (hasShimmer) {
                shimmerCount.root.isVisible = true
                height = 0.5f
            } else {
                shimmerCount.root.isVisible = false
                height = 0f
            }
            clToolbar.setVerticalBias(R.id.v_toolbar_background, height)
        }
    }

    /**
     * Replaces the loading shimmer with a fixed text in the counter slot.
     */
    override fun showBonusesError() {
        binding.shimmerCount.flShimmer.isVisible = false
        binding.shimmerCount.tvCount.setText(R.string.license_missing)
        binding.shimmerCount.tvCount.isVisible = true
    }

    override fun showBonusesLoading() {
        binding.shimmerCount.flShimmer.isVisible = true
        binding.shimmerCount.tvCount.isVisible = false
    }

    override fun hideError() {
        withBinding {
            error.root.isVisible = false
        }
    }

    override fun showTaxesHelpDialog() {
        TaxesInfoDialog().show(parentFragmentManager, null)
    }

    override fun showBonusesLimit(limit: Long) {
        binding.shimmerCount.flShimmer.isVisible = false
        // The limit is shown grouped, and the shimmer is hidden so only the number is visible.
        binding.shimmerCount.tvCount.text = limit.formatIntegerGrouped()
        binding.shimmerCount.tvCount.isVisible = true
    }

    override fun showCustomPopup(data: CustomBottomDialogFragment.Data) {
        CustomBottomDialogFragment.newInstance(data).show(parentFragmentManager, "")
    }

    override fun openReviewDialog(reviewInfo: Result.ReviewSuccess) {
        ReviewBottomDialog.createInstance(reviewInfo).show(childFragmentManager, null)
    }

    override fun openWelcomeTab() {
        replaceFragment(AddTaxDocsScreen.create(AddTaxDocsFragment.Companion.AddTaxDocsArgs(isShowBackArrow = false)))
    }

    /**
     * Tab icons follow the document type, and every badge is hidden. updateTabBadges only ever
     * turns badges on, so this is where stale ones are cleared.
     */
    override fun updateViewPager(pages: List<*>) {
        val docs = pages.filterIsInstance<TaxDocument>()
        taxesPagerAdapter.documents = docs
        binding.tabLayout.apply {
            for (pos in 0..tabCount) {
                getTabAt(pos)?.let { tab ->
                    docs[pos].getIconRes()?.let { tab.setIcon(it) }
                    tab.orCreateBadge
                    tab.badge?.isVisible = false
                }
            }
        }
    }

    override fun openUrl(url: String) {
        context?.let {
            startActivity(
                ValvaRoActivity.createIntent(
                    it, url = url
                )
            )
        }
    }

    override fun openAddingInn() {
        replaceFragment(AddTaxDocsScreen.create())
    }

    /**
     * Error codes map to both a text and an image. Code 1 gives the no-internet text and image,
     * code 2 the server-unavailable pair, and code 3 the supplied message with the server-error
     * image, falling back to the default text when there is no message. A missing code becomes 0,
     * which, like any other value, shows the default text and the alert image.
     */
    override fun showError(payload: Bundle) {
        withBinding {
            error.root.isVisible = true
            shimmer.root.isVisible = false
            refreshLayout.finishRefresh()
            val errorType = payload.get("bundle_error_code") ?: 0
            var message = payload.getString("bundle_error_message")
            error.apply {
                errorText.text = when (errorType) {
                    1 -> getString(R.string.no_internet)
                    2 -> getString(R.string.server_unavailable)
                    3 -> {
                        if (message == null) {
                            message = getString(R.string.default_error_message_v5)
                        }
                        message
                    }
                    else -> getString(R.string.default_error_message_v5)
                }

                errorImage.setImageResource(
                    when (errorType) {
                        1 -> R.drawable.ic_no_internet
                        2 -> R.drawable.ic_gray_clock
                        3 -> R.drawable.ic_server_error
                        else -> R.drawable.ic_gray_alert
                    }
                )
            }
        }
    }

    /**
     * Back is consumed only while the search field is visible, letting the presenter leave search
     * mode instead of leaving the screen.
     */
    override fun shouldInterceptBack(): Boolean {
        return if (binding.etSearch.isVisible) {
            presenter.onSearchClosed()
            true
        } else {
            false
        }
    }

    /**
     * The replacement fragment receives this fragment's arguments unchanged.
     */
    override fun openZenroTix() {
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerView, ZenroTixFragment().apply {
                arguments = this@TaxesPagerFragment.arguments
            })
            .commit()
    }

    override fun setFeatureFlag(enabled: Boolean) {
        binding.shimmerCount.root.isVisible = enabled
    }

    override fun showContent() {
        binding.error.root.isVisible = false
        binding.shimmer.root.isVisible = false
    }

    /**
     * Nothing happens without a context. TRANSPORT, DL and ORGANIZATION go through AddingActivity,
     * and DL also passes the license name. INN, PASSPORT and SNILS return early after starting
     * AddTaxDocsActivity with the matching TaxDocType. Any other type throws
     * IllegalArgumentException.
     */
    override fun openAddingExternal(type: DocumentType) {
        context?.let {
            val intent = when (type) {
                DocumentType.TRANSPORT -> AddingActivity.Launcher.createIntent(it, type = DocumentType.TRANSPORT)
                DocumentType.DL -> AddingActivity.Launcher.createIntent(
                    it,
                    type = DocumentType.DL,
                    from = getString(R.string.license)
                )
                DocumentType.ORGANIZATION -> AddingActivity.Launcher.createIntent(
                    it,
                    type = DocumentType.ORGANIZATION
                )
                DocumentType.INN -> return AddTaxDocsActivity.createIntent(it, type = TaxDocType.INN).run(::startActivity)
                DocumentType.PASSPORT -> return AddTaxDocsActivity.createIntent(it, type = TaxDocType.PASSPORT).run(::startActivity)
                DocumentType.SNILS -> return AddTaxDocsActivity.createIntent(it, type = TaxDocType.SNILS).run(::startActivity)
                else -> throw IllegalArgumentException("Unsupported DocumentType")
            }

            startActivity(intent)
        }
    }

    /**
     * The optional screen popup is shown as a dialog, and the per-document popups become tab
     * badges in either case.
     */
    override fun showPopups(popup: ScreenPopup?, docPopups: List<*>) {
        popup?.let {
            DocPopupFactory.newInstance(it.id, it.content, it.style)
                .show(parentFragmentManager, "")
        }

        updateTabBadges(docPopups.filterIsInstance<DocPopup>())
    }

    /**
     * offscreenPageLimit keeps up to five pages on each side of the current one alive. Selecting a
     * page tells the presenter which document is visible and clears that tab's badge.
     */
    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = this@TaxesPagerFragment.taxesPagerAdapter
            offscreenPageLimit = 5

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    presenter.onDocumentVisibilityChanged(taxesPagerAdapter.documents[position])
                    clearTabBadge(position)
                }
            })
        }

        // TabLayoutMediator builds the tabs from the adapter, taking their titles from
        // getPageTitle.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = taxesPagerAdapter.getPageTitle(position)
        }.attach()
    }

    /**
     * A tab gets a badge when any popup document matches its document according to
     * TaxUtils.isSameDocument. Badges are never hidden here; that happens in updateViewPager and
     * on page selection.
     */
    private fun updateTabBadges(docs: List<DocPopup>) {
        withBinding {
            tabLayout.run {
                for (pos in 0..tabCount) {
                    val tab = getTabAt(pos) ?: continue
                    val inn = taxesPagerAdapter.documents[pos]
                    val currentBadgeMatches = docs.any { TaxUtils.isSameDocument(inn, it.document()) }
                    val isCurrentTab = pos == selectedTabPosition

                    // Badges are shown only on tabs other than the selected one
                    if (currentBadgeMatches && !isCurrentTab) {
                        tab.badge?.isVisible = true
                    }
                }
            }
        }
    }

    /**
     * The fragment replaces the mainFragment container without being added to the back stack, so
     * back does not return to this screen.
     */
    private fun replaceFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
            .commit()
    }

    private fun showInfoDialog() {
        InfoDialog.newInstance(R.string.dialog_info_adding_v2)
            .show(parentFragmentManager, null)
    }

    /**
     * The listener is tied to this fragment's lifecycle and keyed by REQUEST_KEY_BOTTOM_ADDING.
     * From API 33 the typed getParcelable is used, and older versions cast the untyped result. A
     * missing or wrongly typed result is ignored.
     */
    private fun registerAddingResultListener() {
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY_BOTTOM_ADDING, this) { _, args ->
            val result = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> args.getParcelable(
                    "arg_bottom_adding_result",
                    ProfilePresenter.AddingResult::class.java
                )
                else -> args.getParcelable<Parcelable>("arg_bottom_adding_result") as? ProfilePresenter.AddingResult
            }

            if (result != null) {
                presenter.onAddingResult(result)
            }
        }
    }

    /**
     * A null result for other document types leaves the tab without an icon set here.
     */
    private fun TaxDocument.getIconRes() = when (this) {
        is Inn -> R.drawable.ic_tax_inn_v2
        is Passport -> R.drawable.ic_tax_passport_v2
        is Snils -> R.drawable.ic_tax_snils_v2
        else -> null
    }

    private fun clearTabBadge(position: Int) {
        binding.tabLayout.getTabAt(position)?.badge?.isVisible = false
    }

    companion object {

        /**
         * Request key under which the adding flow posts its result to the parent fragment manager.
         */
        private const val REQUEST_KEY_BOTTOM_ADDING = "request_key_bottom_adding"
    }
}
