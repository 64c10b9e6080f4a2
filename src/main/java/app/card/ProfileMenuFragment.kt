/*
 * Profile menu screen that forwards clicks, rating changes and toolbar actions to the menu
 * presenter, which calls back through the ProfileMenuView methods to change the UI or to navigate.
 * A second presenter supplies promo banners, and onCreate links it to the menu presenter. Views
 * are wired in setupViews. The layout comes from createBinding. Navigation shows InfoFragment,
 * replaces the fragment container and adds a back-stack entry, or starts another activity.
 */
package app.card

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.fragment.base.BaseMvpFragment2
import app.binding2.ProfileMenuBinding
import fines.details.info.InfoFragment
import app.navigation.showFragment
import app.promo.bindPromoBanners
import app.ui.ext.withDefaultAnimations
import app.ui.openStoreListing
import app.ui.shareText
import help.ui.HelpFragment
import moxy.ktx.moxyPresenter
import profilemenu.ProfileMenuView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.profile.top.ProfileFragment
import ru.syredex.android.settings.SettingsActivity

class ProfileMenuFragment : BaseMvpFragment2<ProfileMenuBinding>(), ProfileMenuView {

    /**
     * Moxy creates this lazily. The fragment arguments are handed to the presenter inside the
     * factory, or an empty Bundle when none were set.
     */
    private val presenter by moxyPresenter {
        App.appComponent().profileMenuPresenter().also {
            val args = arguments ?: Bundle.EMPTY
            it.setArguments(args)
        }
    }

    private val promoBannerPresenter by moxyPresenter {
        App.appComponent().promoDataPresenter()
    }

    override fun setupViews() {
        setupToolbar()
        bindListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Links the banner presenter to the menu presenter on each onCreate, after super.onCreate
        // has run.
        PromoDataPresenter.bind(promoBannerPresenter, presenter)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileMenuBinding {
        return ProfileMenuBinding.inflate(inflater, container, false)
    }

    private fun bindListeners() {
        binding.llSupport.setOnClickListener {
            presenter.onSupportClick()
        }
        binding.llAbout.setOnClickListener {
            presenter.onAboutClick()
        }
        // Fractional ratings are truncated, so 3.5 stars reaches the presenter as 3.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            presenter.showHelpDialog(rating.toInt())
        }
        binding.llShare.setOnClickListener {
            presenter.onShareClick()
        }
        binding.llPrivacy.setOnClickListener {
            presenter.onPrivacyClick()
        }
        binding.fllMeldetroProfile.setOnClickListener {
            presenter.onRateAppClick()
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        // The presenter decides what happens. showFeedback closes the screen through the
        // activity's back press.
        toolbar.setNavigationOnClickListener { presenter.onFeedbackClick() }
        toolbar.setTitle(R.string.profile_title)
        toolbar.inflateMenu(R.menu.profile)
        toolbar.setOnMenuItemClickListener { item ->
            presenter.onMenuItemClick(item.itemId)
            // Returning true marks every toolbar menu click as handled.
            true
        }

        // A menu item with its own action view does not route taps to the menu item listener. The
        // notifications view is therefore wired by hand and sends the same item id.
        val menuItem = toolbar.menu.findItem(R.id.notifications)
        val actionViews = menuItem.actionView
        actionViews?.setOnClickListener { presenter.onMenuItemClick(menuItem.itemId) }
    }

    override fun showCopyright(text: String) {
        binding.tvUserName.text = text
    }

    override fun showFeatures() {
        binding.fllMeldetroProfile.visibility = View.VISIBLE
        binding.meldetroProfileDivider.visibility = View.VISIBLE
    }

    override fun showFeedback() {
        activity?.onBackPressed()
    }

    override fun showAbout() {
        showFragment(fragment = InfoFragment())
    }

    override fun showSupport() {
        // Does nothing when the fragment is not attached to an activity.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.withDefaultAnimations()
        transaction.replace(R.id.fragment_container, HelpFragment())
        // The back-stack entry lets Back return to this menu.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun showPrivacy() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.withDefaultAnimations()
        transaction.replace(R.id.fragment_container, ProfileFragment())
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun setRateVisible(visible: Boolean) {
        binding.llAppRate.isVisible = visible
        binding.ratingBarShadow.isVisible = visible
    }

    override fun setRatingVisible(visible: Boolean) {
        // Toggles the badge inside the notifications action view. Nothing happens if that view or
        // its iv_badge child is missing.
        binding.toolbar.menu.findItem(R.id.notifications).actionView
            ?.findViewById<ImageView>(R.id.iv_badge)?.isVisible = visible
    }

    override fun setHelpVisible(visible: Boolean) {
        binding.ivDocumentsBadge.isVisible = visible
    }

    override fun showFeatureSettings() {
        activity?.let { startActivity(Intent(it, SettingsActivity::class.java)) }
    }

    override fun openSupportScreen(url: String) {
        startActivity(UserNotificationsActivity.createIntent(requireActivity(), url))
    }

    override fun updateList(banners: List<Any>) {
        binding.llBanners.apply {
            // Clears the old banners first, so repeated calls do not stack duplicates. An empty
            // list hides the container.
            removeAllViews()
            if (banners.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Banner clicks go to the banner presenter, not the menu presenter.
                bindPromoBanners(this, banners) { item, bundle ->
                    promoBannerPresenter.onBannerClick(item, bundle)
                }
            }
        }
    }

    override fun showShare() {
        context?.let {
            shareText(it, getString(R.string.profile_positive_title), getString(R.string.profile_positive_message))
        }
    }

    override fun showRateApp() {
        context?.let { openStoreListing(it) }
        // The rate block is hidden even when there is no context and the store listing was not
        // opened.
        setRateVisible(false)
    }

    companion object
}
