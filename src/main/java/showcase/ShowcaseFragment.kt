/*
 * Runs the showcase screen: a two-column staggered grid of items from a Moxy presenter, a toolbar
 * with two action-view menu items, and an app bar whose color follows its collapse. The presenter
 * drives the fragment through ShowcaseView callbacks: showItems fills the adapter, setCounterBadge
 * and updateCounter animate the badge, and the open methods move to fragments, activities, deep
 * links or the browser. setupViews prepares the app bar, the toolbar and then the recycler. The
 * adapter is created in that step, so items can only be shown after it. Toolbar taps go back to
 * the presenter's openProfile or openNotificationUrl. After each item set, overscroll is turned
 * off when the last item is fully visible.
 */
package showcase

import adapter.ShowcaseAdapter
import ui.cards.SpaceItemDecoration

import android.animation.AnimatorListenerAdapter as SimpleAnimatorListener
import ui.openFragment

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.fragment.base.BaseMvpFragment2

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout

import app.meldetro.webview.CardOnboardingFragment

import app.ui.getColorCompat
import app.ui.openInBrowser as openInExternalBrowser
import extensions.setBackgroundColorRes

import binding.FragmentShowcaseBinding

import finance.FinanceFragment
import insurance.InsuranceFragment
import secondary.SecondaryScreenFragment
import taxes.TaxesFragment

import moxy.ktx.moxyPresenter

import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.notifications.user.UserNotificationsContract
import ru.syredex.android.fines.pager.FinesPagerFragment
import ru.syredex.android.profile.ProfileActivity

class ShowcaseFragment : BaseMvpFragment2<FragmentShowcaseBinding>(), ShowcaseView {

    companion object

    /**
     * Registered as a property initializer, because the Activity Result API needs registration
     * before the fragment starts. The presenter refreshes whatever the Boolean result is.
     */
    private val notificationPermissionLauncher = registerForActivityResult(UserNotificationsContract()) {
        onPermissionResult(it)
    }

    /**
     * The presenter gets the fragment's arguments, or an empty Bundle when there are none, so it
     * never receives null.
     */
    private val presenter by moxyPresenter {
        App.appComponent().showcasePresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * Assigned in setupRecycler; calling showItems before setupViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var showcaseAdapter: ShowcaseAdapter

    // Views

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShowcaseBinding {
        // attachToRoot is false because the FragmentManager attaches the fragment's view itself.
        return FragmentShowcaseBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupAppBarListener()
        setupToolbar()
        setupRecycler()
    }

    override fun showItems(items: List<Any>) {
        showcaseAdapter.setItems(items)
        updateOverScrollMode()
    }

    /**
     * The safe-call chain does nothing when the menu item, its action view or the badge text is
     * missing. A zero count hides the text; any other count fades it from 0 to 1 over 300 ms.
     */
    override fun updateCounter(count: Int) {
        binding.toolbar.menu.findItem(R.id.second_menu_action)?.actionView
            ?.findViewById<TextView>(R.id.tvBadgeCount)?.let { tvBadgeCount ->
                if (count == 0) {
                    tvBadgeCount.visibility = View.GONE
                } else {
                    tvBadgeCount.alpha = 0f
                    tvBadgeCount.visibility = View.VISIBLE
                    tvBadgeCount.text = count.toString()
                    tvBadgeCount.animate()
                        .setDuration(300)
                        .alpha(1f)
                }
            }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        presenter.refresh()
    }

    override fun openNotificationPage(url: String) {
        notificationPermissionLauncher.launch(url)
    }

    override fun openWebPage(url: String) {
        context?.openInExternalBrowser(url)
    }

    override fun openDeepLink(deeplink: String) {
        activity?.let { startActivity(DeepLinkActivity.createDeepLinkIntent(it, deeplink)) }
    }

    override fun openSpares() {
        openFragment(fragment = SecondaryScreenFragment.newInstance())
    }

    override fun openGasStations() {
        activity?.let { startActivity(MeldetroActivity.createIntent(it)) }
    }

    /**
     * Order is: show the menu item, fade the Lottie badge in over 300 ms, play the Lottie
     * animation in the fade's end action, and set the counter text when that animation ends.
     */
    override fun setCounterBadge(count: Int) {
        binding.toolbar.menu.findItem(R.id.second_menu_action).apply {
            isVisible = true

            actionView?.findViewById<LottieAnimationView>(R.id.ivBadge)?.let { ivBadge ->
                ivBadge.alpha = 0f
                ivBadge.visibility = View.VISIBLE
                // This fires at the end of Lottie playback, which only starts after the fade, so
                // the number appears last.
                ivBadge.addAnimatorListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        updateCounter(count)
                    }
                })

                ivBadge.animate()
                    .setDuration(300)
                    .alpha(1f)
                    .withEndAction {
                        startLottieAnimation(ivBadge)
                    }
            }
        }
    }

    override fun openGasStationsOnboarding() {
        openFragment(fragment = CardOnboardingFragment())
    }

    private fun openProfile() {
        activity?.let { startActivity(ProfileActivity.newIntent(it, "tag_profile_menu")) }
    }

    override fun openTab(
        tag: String,
        args: Bundle,
    ) {
        // Both tags open ProfileActivity instead of a fragment and skip the argument merge below.
        if (tag == "tag_profile" || tag == "tag_help") {
            openProfile()
            return
        }
        // Unknown tags give null, so nothing opens. For fines, a missing target_item_id reads as
        // 0L by Bundle.getLong, and the whole args bundle is passed on as well.
        val fragment: Fragment? = when (tag) {
            "tag_taxes" -> TaxesFragment.newInstance()
            "tag_finance" -> FinanceFragment.newInstance(true)
            "tag_insurance" -> InsuranceFragment.newInstance(true)
            "tag_fines" -> FinesPagerFragment.newInstance(
                args.getLong("target_item_id"),
                args.getBoolean("is_open_notification_settings", false),
                args,
            )
            else -> null
        }
        // If the new fragment already has arguments, keys from this fragment's arguments overwrite
        // same-named keys in them. Otherwise it is handed this fragment's own Bundle object rather
        // than a copy.
        fragment?.apply {
            if (this.arguments != null) {
                this@ShowcaseFragment.arguments?.let { this.arguments?.putAll(it) }
            } else {
                this.arguments = this@ShowcaseFragment.arguments
            }
        }
        fragment?.let { openFragment(fragment = it) }
    }

    override fun refreshMeldetroFlow() {
        // Removes the extra from the host activity's intent, so later reads of that intent no
        // longer see it.
        activity?.intent?.removeExtra("argument_open_meldetro_flow")
    }

    // Helpers

    private fun setupToolbar() {
        binding.toolbar.apply {
            setTitle(R.string.showcase_fragment_title)
            setTitleTextColor(context.getColorCompat(R.color.black_seven))
            // Clears the navigation icon so the toolbar shows no up button.
            navigationIcon = null

            inflateMenu(R.menu.menu_showcase)

            // Handles taps on plain menu items.
            setOnMenuItemClickListener(::onOptionsItemSelected)

            // A tap on an item's action view goes to the view, not to the menu click listener.
            // Each action view therefore gets its own listener that calls the same presenter
            // methods as onOptionsItemSelected.
            menu.findItem(R.id.first_menu_action).actionView?.setOnClickListener { onFirstMenuActionClick(it) }
            menu.findItem(R.id.second_menu_action).actionView?.setOnClickListener { onSecondMenuActionClick(it) }
        }
    }

    private fun onFirstMenuActionClick(view: View) {
        presenter.openProfile()
    }

    private fun onSecondMenuActionClick(view: View) {
        presenter.openNotificationUrl()
    }

    private fun startLottieAnimation(lottieAnimationView: LottieAnimationView) {
        lottieAnimationView.playAnimation()
    }

    private fun setupRecycler() {
        // Item clicks in the adapter are forwarded to presenter.onItemClick.
        showcaseAdapter = ShowcaseAdapter(presenter::onItemClick)

        binding.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(
                2,
                RecyclerView.VERTICAL,
            )
            // Adds a gap of spacing_large pixels between cells.
            addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_large)))
            adapter = showcaseAdapter
        }
    }

    private fun setupAppBarListener() {
        binding.apply {
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                val progress = -verticalOffset.toFloat() / layout.totalScrollRange.coerceAtLeast(1)
                updateAppBarColor(layout, progress, verticalOffset)
            })
        }
    }

    private fun updateAppBarColor(
        appBarLayout: AppBarLayout,
        progress: Float,
        verticalOffset: Int,
    ) {
        // Any collapse at all, meaning progress above 0, switches to silver; only the fully
        // expanded bar uses whiteThree.
        appBarLayout.setBackgroundColorRes(
            if (progress > 0) {
                R.color.silver
            } else {
                R.color.whiteThree
            }
        )
    }

    /**
     * Returns true for the two handled ids; other ids fall back to the default Fragment handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.first_menu_action -> handleFirstMenuItem()
        R.id.second_menu_action -> handleSecondMenuItem()
        else -> super.onOptionsItemSelected(item)
    }

    private fun handleFirstMenuItem(): Boolean {
        presenter.openProfile()
        return true
    }

    private fun handleSecondMenuItem(): Boolean {
        presenter.openNotificationUrl()
        return true
    }

    // Disables overscroll once the last item is already fully visible
    private fun updateOverScrollMode() {
        binding.recyclerView.apply {
            // Until the list is laid out and has no pending layout, its visible positions are
            // stale. In that case the check is deferred to a one-shot listener that runs after the
            // next layout.
            if (ViewCompat.isLaidOut(this).not() || isLayoutRequested) {
                addOnLayoutChangeListener(OverScrollLayoutListener(list = this))
            } else {
                val layoutManager = layoutManager as StaggeredGridLayoutManager

                // Each span reports its last fully visible position, or RecyclerView.NO_POSITION
                // (-1) if none, and max takes the furthest one. With 7 items and spans reporting 5
                // and 6, max is 6, which equals 7 - 1, so overscroll is off. An empty list gives
                // -1 on both sides and also turns overscroll off.
                val lastPosition = layoutManager.findLastCompletelyVisibleItemPositions(IntArray(layoutManager.spanCount)).max()

                overScrollMode = if (layoutManager.itemCount - 1 == lastPosition) {
                    View.OVER_SCROLL_NEVER
                } else {
                    View.OVER_SCROLL_ALWAYS
                }
            }
        }
    }

    /**
     * Does the same last-item check as updateOverScrollMode, but after a layout has finished.
     */
    private class OverScrollLayoutListener(private val list: RecyclerView) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Removes itself first, so each registration runs once and listeners do not pile up
            // over later layouts.
            v.removeOnLayoutChangeListener(this)

            val layoutManager = list.layoutManager as StaggeredGridLayoutManager

            val lastPosition = layoutManager.findLastCompletelyVisibleItemPositions(IntArray(layoutManager.spanCount)).max()

            list.overScrollMode = if (layoutManager.itemCount - 1 == lastPosition) {
                View.OVER_SCROLL_NEVER
            } else {
                View.OVER_SCROLL_ALWAYS
            }
        }

    }

}
