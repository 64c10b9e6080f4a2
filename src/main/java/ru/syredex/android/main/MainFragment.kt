/*
 * Hosts the main screen: a bottom navigation bar whose tabs come from the presenter, with one
 * child fragment per tab tag. A tap on a tab goes to the presenter, and the presenter calls back
 * through MainView methods such as showTab, selectTab and the badge setters. showTab keeps only
 * the requested tab's fragment in the container. The selected position is captured in onStop,
 * saved with the instance state and applied to the bar when the view is rebuilt. Back presses,
 * dialogs, sharing and links are routed the same way, with the presenter deciding and the fragment
 * acting.
 */
package ru.syredex.android.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.fragment.base.BaseMvpFragment2
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import databinding.FragmentMainBinding
import dialog.AlertDialogBuilder
import feed.FeedFragment
import finance.FinanceFragment
import insurance.InsuranceFragment
import mainscreen.MainView
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.contact.ContactFormActivity
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.fines.pager.FinesPagerFragment
import ru.syredex.android.profile.ProfileActivity
import taxes.TaxesFragment
import ui.ActionsView
import ui.Refreshable
import app.ui.getColorCompat
import app.ui.openInBrowser
import app.ui.shareText

class MainFragment : BaseMvpFragment2<FragmentMainBinding>(), MainView, ActionsView {

    companion object {

        private const val EXTRA_SELECTED_TAB = "state_selected_tab"
    }

    /**
     * Bottom bar position captured in onStop; it stays null until the first stop, and in that case
     * nothing is saved.
     */
    private var selectedTab: Int? = null

    /**
     * Moxy keeps one presenter for this key across recreation, so the arguments set here apply
     * only when the presenter is first created.
     */
    private val presenter: MainFragmentPresenter by MoxyKtxDelegate(
        mvpDelegate,
        MainFragmentPresenter::class.java.name + ".presenter"
    ) {
        App.appComponent().mainFragmentPresenter().also {
            it.setArguments(this@MainFragment.arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * False only for the insurance and finance tabs, the same two tabs that get the resize
     * soft-input mode.
     */
    val isContentTab: Boolean
        get() = presenter.currentTag != "tag_insurance" && presenter.currentTag != "tag_finance"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainBinding {
        return FragmentMainBinding.inflate(inflater, container, false)
    }

    /**
     * Passes in the current arguments again, because the delegate only set them at creation, and
     * then starts the presenter.
     */
    fun initPresenter() {
        presenter.setArguments(arguments ?: Bundle.EMPTY)

        presenter.onStarted()
    }

    /**
     * Child fragments are not told about permission results on their own here, so each one is
     * handed the result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        childFragmentManager.fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        selectedTab?.let {
            outState.putInt(EXTRA_SELECTED_TAB, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The bar's position is read while the binding still exists, so it can be saved later.
     */
    override fun onStop() {
        selectedTab = binding.bottomNavigation.currentItem
        super.onStop()
    }

    /**
     * The bar and its listener are set up before the presenter is told the screen is shown, so its
     * callbacks find a ready bar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomNavigation(savedInstanceState)

        presenter.onScreenShown()
    }

    override fun findTabIndex(tag: String): Int {
        return presenter.getTabIndex(tag)
    }

    /**
     * Adds the fragment for the tag on first use and shows it on later calls; both paths commit
     * the same transaction.
     */
    override fun showTab(tag: String, arguments: Bundle) {
        with(childFragmentManager.beginTransaction()) {
            // Fragments for all other known tabs are queued for removal. The lookup below still finds
            // them because this transaction has not been committed yet.
            presenter.tabs
                .mapNotNull { childFragmentManager.findFragmentByTag(it.tag) }
                .filter { it.tag != tag }
                .forEach { remove(it) }

            val target = childFragmentManager.findFragmentByTag(tag)
            if (target == null) {
                // The fines tab reads target_item_id and is_open_notification_settings from
                // arguments, and these fall back to 0 and false when absent; any tag not listed
                // throws.
                val newFragment = when (tag) {
                    "tag_insurance" -> InsuranceFragment.create()
                    "tag_feed" -> FeedFragment()
                    "tag_finance" -> FinanceFragment.create()
                    "tag_fines" -> FinesPagerFragment.newInstance(
                        arguments.getLong("target_item_id"),
                        arguments.getBoolean("is_open_notification_settings"),
                        arguments
                    )
                    "tag_taxes" -> TaxesFragment.create()
                    else -> throw IllegalArgumentException("Unknown tag")
                }

                // When the new fragment already has arguments they are merged, and keys in the
                // passed bundle overwrite same-named keys.
                val fragmentArguments = newFragment.arguments
                if (fragmentArguments != null) {
                    fragmentArguments.putAll(arguments)
                } else {
                    newFragment.arguments = arguments
                }

                add(R.id.container, newFragment, tag)
                commit()
            } else {
                show(target)
                commit()
            }
        }
    }

    /**
     * Does nothing when the tab's fragment does not exist or does not implement Refreshable.
     */
    override fun refreshFragment(tag: String) {
        (childFragmentManager.findFragmentByTag(tag) as? Refreshable)?.refresh()
    }

    /**
     * Only hides the feed's tooltips, and only if the feed fragment exists.
     */
    override fun refreshFeed() {
        with(childFragmentManager.findFragmentByTag("tag_feed") as? FeedFragment) {
            this?.hideTooltips()
        }
    }

    /**
     * Does nothing when the fragment is detached and has no context.
     */
    override fun shareUrl(url: String) {
        context?.let { context ->
            val subject = getString(R.string.share_subject_default)
            val text = getString(R.string.share_text_default, url)
            shareText(context, subject, text)
        }
    }

    override fun openDeepLink(deeplink: String) {
        startActivity(DeepLinkActivity.createDeepLinkIntent(requireContext(), deeplink))
    }

    override fun openUrl(url: String) {
        context?.let { context ->
            openInBrowser(context, url)
        }
    }

    override fun closeScreen() {
        requireActivity().finish()
    }

    /**
     * Back is taken over only when the host activity is the root of its task; returning true
     * consumes it, and false leaves normal back handling in place.
     */
    override fun shouldInterceptBack(): Boolean {
        activity?.takeIf { it.isTaskRoot }?.let {
            presenter.onBackPressed()
            return true
        }
        return false
    }

    /**
     * onDismiss runs on every way the dialog closes, including after OK, but reaches the presenter
     * only if the activity is finishing.
     */
    override fun showExitConfirmation() {
        showConfirmDialog(
            onConfirm = { presenter.onRetryClicked() },
            onDismiss = {
                if (activity?.isFinishing == true) {
                    presenter.onPaymentsClicked()
                }
            }
        )
    }

    override fun openProfile(tag: String) {
        startActivity(ProfileActivity.newIntent(requireContext(), tag))
    }

    /**
     * The badge text is a single space, so the badge shows its background colour with no visible
     * characters.
     */
    override fun showNotificationBadge(tabIndex: Int) {
        val notification = AHNotification.Builder()
            .setText(" ")
            .setBackgroundColor(requireContext().getColorCompat(R.color.badge))
            .build()

        binding.bottomNavigation.setNotification(notification, tabIndex)
    }

    override fun selectTab(tabIndex: Int, notifyListener: Boolean) {
        binding.bottomNavigation.setCurrentItem(tabIndex, notifyListener)
    }

    /**
     * A negative index is ignored, so no badge is set.
     */
    override fun setTabNotificationText(tabIndex: Int, text: String) {
        if (tabIndex >= 0) {
            binding.bottomNavigation.setNotification(text, tabIndex)
        }
    }

    override fun updateTaxesFragment(viewOnly: Boolean) {
        (childFragmentManager.findFragmentByTag("tag_taxes") as? TaxesFragment)?.updateFor(viewOnly)
    }

    override fun openContactForm() {
        startActivity(ContactFormActivity.createIntent(requireContext()))
    }

    /**
     * Items are added in presenter.tabs order, so a bar position can be used directly as an index
     * into presenter.tabs.
     */
    private fun setupBottomNavigation(savedInstanceState: Bundle?) {
        binding.bottomNavigation.run {
            addItems(
                presenter.tabs.map { tab ->
                    AHBottomNavigationItem(
                        tab.titleRes,
                        tab.iconRes,
                        R.color.accent
                    )
                }
            )
            setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
            setNotificationBackgroundColor(requireContext().getColorCompat(R.color.red))
            // Returning true lets the bar accept the selection; the presenter gets the tag, the
            // fragment's arguments and the bar's current item.
            setOnTabSelectedListener { position, wasSelected ->
                val tag = presenter.tabs[position].tag
                presenter.onTabSelected(
                    wasSelected,
                    tag,
                    arguments ?: Bundle.EMPTY,
                    binding.bottomNavigation.currentItem,
                    true
                )
                updateSoftInputMode(tag)
                true
            }
            setUseElevation(false)

            // Restores the position saved in onSaveInstanceState, falling back to the first tab
            // when the key is missing.
            if (savedInstanceState != null) {
                currentItem = savedInstanceState.getInt(EXTRA_SELECTED_TAB, 0)
            }
        }
    }

    /**
     * The message puts the retry button's text into it; Cancel has no handler and only dismisses,
     * which still fires the dismiss listener.
     */
    private fun showConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
        val retryText = getString(R.string.all_button_retry)
        val builder = AlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.dialog_message_exit, retryText))
            .setPositiveButton(R.string.all_button_ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.all_button_cancel, null)
            .setOnDismissListener { onDismiss() }
            .create()

        val buttonColor = requireContext().getColorCompat(R.color.blue)
        // The buttons exist only once the dialog is shown, so the positive button is tinted in the
        // show listener.
        builder.setOnShowListener {
            builder.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(buttonColor)
        }
        builder.show()

        // The presenter is notified as soon as the dialog is shown, not when a button is pressed.
        presenter.onHelpClicked()
    }

    @Suppress("DEPRECATION")
    private fun updateSoftInputMode(tag: String) {
        val window = activity?.window ?: return
        // Insurance and finance resize the window for the keyboard; every other tab pans instead.
        val inputMode = when (tag) {
            "tag_insurance",
            "tag_finance" -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            else -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        }
        window.setSoftInputMode(inputMode)
    }
}
