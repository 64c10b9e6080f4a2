/*
 * Drives the help screen, which has a list of items, a user-transfer block with its tooltip, and a
 * linked text from a screen-config dictionary. Each item click calls a HelpPresenter method, and
 * the presenter answers through the HelpView callbacks, which open document screens, a dialog or
 * toasts, or replace this fragment. The layout holds two copies of the transfer block and of its
 * tooltip, and a notificationPending or isNew flag picks the "New" copy or the plain one.
 * showTooltip binds a tooltip, scrolls to the bottom, and then places the tooltip below
 * llUserTransfer. showAbout fades that tooltip out before it opens the transfer screen.
 */
package help.ui

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.binding2.HelpFragmentBinding
import app.binding2.UserTransferTooltipBinding
import app.navigation.ScreenId
import app.ui.positionHorizontally
import app.ui.setLinkedText

import appconfig.HelpScreens
import appconfig.ProgressView

import app.fragment.base.BaseMvpFragment2

import com.daasuu.bl.ArrowDirection

import com.daasuu.bl.BubbleLayout

import ru.syredex.android.support.SupportDialogFragment as InfoDialogFragment

import moxy.ktx.moxyPresenter

import ru.syredex.android.R
import ru.syredex.android.common.entities.featureconfigs.TextConfig as LinkText
import ru.syredex.android.common.app.App
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.help.HelpPresenter

import settings.usertransfer.SettingsUserTransferFragment

internal class HelpFragment : BaseMvpFragment2<HelpFragmentBinding>(), HelpView, ProgressView {
    companion object

    /**
     * Moxy keeps this presenter while the view is recreated, and every item click in
     * bindClickListeners goes to it.
     */
    private val presenter: HelpPresenter by moxyPresenter {
        App.appComponent().helpPresenter()
    }

    /**
     * screenId is set inside the factory, before the presenter is returned to moxy. Link clicks in
     * tvLinks are routed to this presenter.
     */
    private val screenConfigPresenter: ScreenConfigPresenter by moxyPresenter {
        App.appComponent().screenConfigPresenter().apply { screenId = ScreenId.SCREEN_ID_OTHER_HELPS }
    }

    /**
     * This is recomputed on every read. It formats help_user_transfer_amount with the literal
     * "3.79", which is the same literal onUserIdClick passes as the version.
     */
    private val amountText: String
        get() {
            return getString(R.string.help_user_transfer_amount, "3.79")
        }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HelpFragmentBinding {
        // attachToParent is false because the fragment's container attaches the returned root view
        // itself.
        return HelpFragmentBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupToolbar()
        bindClickListeners()
    }

    override fun showFeedback() {
        // The dialog uses childFragmentManager and no tag, so this fragment owns it.
        InfoDialogFragment().show(childFragmentManager, null)
    }

    override fun showBanner() {
        binding.llYandexMapTermsOfUse.visibility = View.VISIBLE
    }

    private fun openYandexMapTermsOfUse() {
        // If the fragment has no activity, the document screen is not opened.
        activity?.let {
            val title = getString(R.string.define_profile_positive_button)
            startActivity(
                DocumentActivity.createIntent(it, title, DocumentPresenter.Type.YANDEX_MAP_TERMS_OF_USE)
            )
        }
    }

    override fun showTerms() {
        activity?.let {
            val title = getString(R.string.help_user_offer)
            startActivity(DocumentActivity.createIntent(it, title, DocumentPresenter.Type.OFFER))
        }
    }

    override fun showPolicy() {
        activity?.let {
            val title = getString(R.string.help_privacy_policy_title)
            startActivity(DocumentActivity.createIntent(it, title, DocumentPresenter.Type.PRIVACY_POLICY))
        }
    }

    private fun openPersonalDataPolicy() {
        activity?.let {
            val title = getString(R.string.help_personal_data_policy)
            startActivity(
                DocumentActivity.createIntent(
                    it,
                    title,
                    DocumentPresenter.Type.PERSONAL_DATA_POLICY
                )
            )
        }
    }


    /**
     * The fragment is swapped in the parent's fragment_container and the change is added to the
     * back stack, so Back returns to the help screen.
     */
    override fun showSupport() {
        val fragment = SettingsUserTransferFragment()
        parentFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
            addToBackStack(null)
            commit()
        }
    }

    override fun setTransferVisible(visible: Boolean) {
        with(binding) {
            llUserTransfer.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the block that isNew selects gets the amount. The other copy keeps whatever text it
     * had.
     */
    private fun setAmountText(isNew: Boolean) {
        with(binding) {
            val userTransferBlock = if (isNew) userTransferBlockNew else userTransferBlock
            userTransferBlock.tvAmount.text = amountText
        }
    }

    /**
     * For example, when notificationPending is true, the amount and the user id are written into
     * userTransferBlockNew, and a click on its id copies that id.
     */
    override fun showUser(id: String, notificationPending: Boolean) {
        val userId = id
        val isNew = notificationPending
        setAmountText(isNew)
        with(binding) {
            val userTransferBlock = if (isNew) userTransferBlockNew else userTransferBlock
            bindUserId(userTransferBlock.tvUserId, userId)
        }
    }

    private fun bindTransferTooltipFor(isNew: Boolean) {
        with(binding) {
            val tooltipBinding = if (isNew) blUserTransferTooltipNew else blUserTransferTooltip
            bindTransferTooltip(tooltipBinding)
        }
    }

    /**
     * The steps run in this order: bind the texts, post the scroll, then position and show the
     * tooltip. Because the scroll is posted, the tooltip becomes visible before the scroll
     * actually runs.
     */
    override fun showTooltip(notificationPending: Boolean) {
        val isNew = notificationPending
        bindTransferTooltipFor(isNew)
        scrollToBottom()
        showTransferTooltip(isNew)
    }

    private fun showErrorToast() {
        activity?.let {
            Toast.makeText(it, R.string.general_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun hideUserTransferTooltip(isNew: Boolean) {
        with(binding) {
            val tooltipBinding = if (isNew) blUserTransferTooltipNew else blUserTransferTooltip
            hideTooltip(tooltipBinding.root)
        }
    }

    /**
     * Only a visible tooltip is animated. It fades to alpha 0 over 300 ms and is set to GONE only
     * when the animation ends.
     */
    private fun hideTooltip(tooltip: BubbleLayout) {
        if (tooltip.visibility == View.VISIBLE) {
            tooltip.animate()
                .alpha(0f)
                .setDuration(300L)
                .withEndAction { setTooltipGone(tooltip) }
        }
    }

    private fun setTooltipGone(tooltip: BubbleLayout) {
        tooltip.isGone = true
    }

    /**
     * The tooltip is placed relative to llUserTransfer using yOffset, and its arrow points up
     * toward the block before it is made visible.
     */
    private fun showTooltip(tooltip: BubbleLayout, yOffset: Int) {
        val userTransferBlock = binding.llUserTransfer
        tooltip.positionHorizontally(userTransferBlock, yOffset)
        tooltip.setArrowDirection(ArrowDirection.TOP)
        tooltip.isVisible = true
    }

    private fun scrollToBottom() {
        val scrollView = binding.svMainContent
        // If the scroll view is already laid out and has no pending layout, the scroll can be
        // posted right away. Otherwise it waits for the next layout change.
        if (ViewCompat.isLaidOut(scrollView) && !scrollView.isLayoutRequested) {
            scrollView.post(ScrollToBottomRunnable(scrollView))
        } else {
            // Scroll once the first layout pass is done
            scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so it fires only once and later layout
                    // changes do not scroll the view again.
                    view.removeOnLayoutChangeListener(this)
                    val content = binding.svMainContent
                    // The scroll is posted instead of run directly, so fullScroll runs after the
                    // current layout pass has finished.
                    content.post(ScrollToBottomRunnable(content))
                }
            })
        }
    }

    private fun showTransferTooltip(isNew: Boolean) {
        // The vertical offset in pixels, taken from the basic_150 dimension and passed as yOffset
        // to showTooltip.
        val tooltipMarginFromCards = resources.getDimensionPixelSize(R.dimen.basic_150)
        with(binding) {
            val tooltipBinding = if (isNew) blUserTransferTooltipNew else blUserTransferTooltip
            showTooltip(tooltipBinding.root, tooltipMarginFromCards)
        }
    }

    /**
     * Each click maps to a presenter call: first → terms, second → policy, third → contacts,
     * fourth → feedback, transfer block → support, map terms row → faq.
     */
    private fun bindClickListeners() {
        with(binding) {
            llFirstItem.setOnClickListener { onFirstItemClick(it) }
            llSecondItem.setOnClickListener { onSecondItemClick(it) }
            llThirdItem.setOnClickListener { onThirdItemClick(it) }
            llFourthItem.setOnClickListener { onFourthItemClick(it) }
            llUserTransfer.setOnClickListener { onFifthItemClick(it) }
            llYandexMapTermsOfUse.setOnClickListener { onSixthItemClick(it) }
        }
    }

    private fun onFirstItemClick(view: View) {
        presenter.openTerms()
    }

    private fun onSecondItemClick(view: View) {
        presenter.openPolicy()
    }

    private fun onThirdItemClick(view: View) {
        presenter.openContacts()
    }

    private fun onFourthItemClick(view: View) {
        presenter.openFeedback()
    }

    private fun onFifthItemClick(view: View) {
        presenter.openSupport()
    }

    private fun onSixthItemClick(view: View) {
        presenter.openFaq()
    }

    /**
     * The id is shown through the transfer_5_user_id format. A click passes the raw id, not the
     * formatted text, to onUserIdClick.
     */
    private fun bindUserId(view: TextView, userId: String) {
        view.text = getString(R.string.transfer_5_user_id, userId)
        view.setOnClickListener { onUserIdClick(userId, it) }
    }

    private fun onUserIdClick(userId: String, view: View) {
        presenter.copyUserAndVersion(userId, "3.79")
    }

    /**
     * The whole bubble root is clickable, and a click there calls presenter.openAbout.
     */
    private fun bindTransferTooltip(tooltipBinding: UserTransferTooltipBinding) {
        with(tooltipBinding) {
            tvTitle.setText(R.string.transfer_50_for_dmoo_title)
            tvDescription.setText(R.string.transfer_50_for_dmoo_description)
            root.setOnClickListener { onTransferTooltipClick(it) }
        }
    }

    private fun onTransferTooltipClick(view: View) {
        presenter.openAbout()
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.apply {
            setTitle(R.string.help_toolbar)
            setNavigationOnClickListener(this@HelpFragment::onToolbarNavigationClick)
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        // The toolbar's navigation arrow goes through the activity's back handling instead of
        // popping a fragment directly.
        activity?.onBackPressed()
    }

    /**
     * The linked text comes from the entry under HelpScreens.otherHelpTexts.textForClearDataKey.
     * Links in it are not opened here: they go to screenConfigPresenter.onLinkClick.
     */
    override fun setDictionary(dictionary: Map<String, LinkText>) {
        val texts = dictionary
        val otherHelpTextsKey = HelpScreens.otherHelpTexts.textForClearDataKey
        val linkText = texts[otherHelpTextsKey]

        binding.tvLinks.setLinkedText(
            linkText,
            false,
            R.color.primaryColor,
            R.color.primaryColor
        ) { url -> screenConfigPresenter.onLinkClick(url) }
    }

    override fun openLink(url: String) {
        activity?.let {
            // The URL is opened through the generic ACTION_VIEW intent, so the system picks the
            // app that handles it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * This row is the same one showBanner makes visible, but here it can also be hidden.
     */
    override fun setBannerVisible(visible: Boolean) {
        binding.llYandexMapTermsOfUse.isVisible = visible
    }

    override fun setNotificationVisible(visible: Boolean) {
        // Only the root of userTransferBlockNew is toggled, and the plain userTransferBlock is
        // left unchanged.
        binding.userTransferBlockNew.root.isVisible = visible
    }

    override fun showCopied() {
        activity?.let {
            Toast.makeText(it, R.string.copied, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The contacts callback opens the personal data policy document screen.
     */
    override fun showContacts() {
        openPersonalDataPolicy()
    }

    /**
     * The faq callback opens the map terms-of-use document screen.
     */
    override fun showFaq() {
        openYandexMapTermsOfUse()
    }

    /**
     * Hides the tooltip of the block [notificationPending] picks, then opens the transfer screen.
     */
    override fun showAbout(notificationPending: Boolean) {
        hideUserTransferTooltip(notificationPending)
        showSupport()
    }

    private class ScrollToBottomRunnable(private val scrollView: ScrollView) : Runnable {
        override fun run() {
            // FOCUS_DOWN makes fullScroll move to the bottom of the content.
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
