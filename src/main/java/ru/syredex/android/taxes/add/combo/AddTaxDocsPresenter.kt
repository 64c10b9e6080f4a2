/*
 * Runs the combined add-tax-document screen: it builds the document tabs, picks the starting tab
 * and guides a first-time onboarding over them. Everything starts in onFirstViewAttach, which
 * needs arguments and promoBannersProducer assigned beforehand, since both are lateinit.
 * pagerItems is filled once there and holds the tab order that onPageSelected and showPageHint
 * index into. Two preference flags make onboarding and the tab animation one-off. Fragment results
 * from child pages switch tabs, resize the pager or skip registration.
 */
package ru.syredex.android.taxes.add.combo

import features.FeatureManager
import managers.PreferencesManager
import analytics.AnalyticsManager
import promo.PromoBanner
import promo.PromoBannersContract
import promo.PromoBannersProducer
import coroutine.CoroutineDispatcherProvider
import app.taxes.onboarding.OnboardingView
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import app.ui.FlavorProvider
import app.ui.TermsOfUseManager
import app.ui.handleNotificationArgs
import app.ui.trackSource
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.TaxDocType.INN
import ru.syredex.android.taxes.add.TaxDocType.PASSPORT
import ru.syredex.android.taxes.add.TaxDocType.SNILS
import ru.syredex.android.taxes.add.TaxDocType.UIN
import ru.syredex.android.taxes.add.combo.pager.AddTaxDocsPagerItem

class AddTaxDocsPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val termsOfUseManager: TermsOfUseManager,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val preferencesManager: PreferencesManager,
    private val featureManager: FeatureManager,
    private val flavorProvider: FlavorProvider,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<OnboardingView>(coroutineDispatcherProvider),
    PromoBannersContract {

    override lateinit var promoBannersProducer: PromoBannersProducer
    override val bannerIds: List<Int> = listOf(PRODUCT_LIST_ID)

    /**
     * Must be set before the first view attach; it is read there and in updatePagerVisibility.
     */
    lateinit var arguments: AddTaxDocsFragment.Companion.AddTaxDocsArgs

    /**
     * Tab order as shown; positions reported by the view index into this list.
     */
    private val pagerItems = mutableListOf<AddTaxDocsPagerItem>()

    /**
     * Has side effects: when it returns true it has already stored the shown flag and started
     * onboarding, so later calls return false. It needs both feature 431 enabled and the flag
     * unset.
     */
    private fun shouldShowOnboarding(): Boolean {
        val shouldShow = featureManager.isEnabled(431) &&
            !preferencesManager.getBoolean(PREF_TAXES_ADD_DOC_ONBOARDING_SHOWN, false)
        return shouldShow.also {
            if (it) {
                preferencesManager.putBoolean(PREF_TAXES_ADD_DOC_ONBOARDING_SHOWN, true)
                onOnboardingShown()
            }
        }
    }

    private fun resetView() {
        viewState.selectTabByIndex(0)
        viewState.finishOnboarding()
    }

    /**
     * is_new_user is true while the terms are not yet accepted.
     */
    private fun buildTermsParams(): Map<String, Boolean> {
        val isNewUser = !termsOfUseManager.isAccepted()
        return mapOf(context.getString(R.string.param_is_new_user) to isNewUser)
    }

    /**
     * Removes the matching item and inserts a new one at index 0, keeping the others in order; a
     * missing type leaves the list unchanged.
     */
    private fun moveItemToFront(list: MutableList<AddTaxDocsPagerItem>, type: TaxDocType) {
        val index = list.indexOfFirst { it.type == type }
        if (index != -1) {
            list.removeAt(index)
            list.add(index = 0, element = AddTaxDocsPagerItem(type))
        }
    }

    private fun setupPagerItems() {
        val list = mutableListOf(
            AddTaxDocsPagerItem(INN),
            AddTaxDocsPagerItem(PASSPORT),
            AddTaxDocsPagerItem(SNILS),
            AddTaxDocsPagerItem(UIN),
        )
        // Only the first enabled flag applies. With both 266 and 267 on, the order becomes
        // PASSPORT, INN, SNILS, UIN, and SNILS stays third.
        when {
            featureManager.isEnabled(266) -> moveItemToFront(list, PASSPORT)
            featureManager.isEnabled(267) -> moveItemToFront(list, SNILS)
        }
        // Appends rather than replaces, so this only runs from onFirstViewAttach.
        pagerItems.addAll(list)
        viewState.setPages(pagerItems)
    }

    private fun updatePagerVisibility() {
        // The back arrow shows if the arguments ask for it or the flavor check passes.
        viewState.showBackArrow(arguments.isShowBackArrow || flavorProvider.isFlavorEnabled())
    }

    private fun showTabsAnimationOnce() {
        // The flag is written before the animation is requested, so it plays at most once per
        // stored preferences.
        if (!preferencesManager.getBoolean(PREF_TAXES_ADD_DOC_TABS_ANIMATION, false)) {
            preferencesManager.putBoolean(PREF_TAXES_ADD_DOC_TABS_ANIMATION, true)
            viewState.showTabsAnimation()
        }
    }

    private fun onOnboardingShown() {
        viewState.startOnboarding()
        viewState.selectTabByIndex(0)
        analyticsManager.logEvent(R.string.event_taxes_onboarding_add_doc_show)
    }

    private fun logTermsEvent() {
        analyticsManager.logEvent(R.string.event_taxes_onboarding_add_doc_terms_show, buildTermsParams())
    }

    /**
     * Only logs an analytics event whose message parameter is the resolved text of messageRes;
     * nothing is shown on screen here.
     */
    private fun showErrorMessage(@StringRes messageRes: Int) {
        analyticsManager.logEvent(
            R.string.event_validate_by_user,
            mapOf(context.getString(R.string.param_message) to context.getString(messageRes))
        )
    }

    fun onFragmentResult(key: String, args: Bundle) {
        // Each flag is checked on its own, so one result can both switch the tab and resize the
        // pager. Other keys are ignored.
        when (key) {
            REQUEST_KEY_TAX_DOCS -> {
                if (args.getBoolean(REQUEST_ARG_HELP_OPEN_PASSPORT)) {
                    viewState.selectTabByDocType(PASSPORT)
                }
                if (args.getBoolean(REQUEST_ARG_CHILD_ACCEPT_CLICK)) {
                    viewState.updatePagerHeight()
                }
                if (args.getBoolean(REQUEST_ARG_CHILD_SKIP_REGISTRATION_CLICK)) {
                    // The terms are accepted before the main screen opens.
                    analyticsManager.logEvent(R.string.event_registration_tax_skip_add_button_click)
                    termsOfUseManager.accept()
                    viewState.openMainScreen()
                }
            }
        }
    }

    /**
     * Only the banner with PRODUCT_LIST_ID is forwarded; without it the view is left unchanged.
     */
    override fun onBannersLoaded(bannersData: List<PromoBanner>) {
        bannersData
            .find { it.id == PRODUCT_LIST_ID }
            ?.let { viewState.setBanners(it.items) }
    }

    fun onHelpClick() {
        analyticsManager.logEvent(R.string.event_taxes_onboarding_add_doc_confirm_click)
        viewState.showTaxesHelpDialog()
    }

    fun onLaterClick() {
        resetView()
        analyticsManager.logEvent(R.string.event_taxes_onboarding_add_doc_later_click)
    }

    fun onPageSelected(position: Int) {
        // Advances onboarding one tab per selection. With four tabs, position 1 selects tab 2, and
        // position 3, the last, ends onboarding back on tab 0.
        if (position == pagerItems.lastIndex) {
            resetView()
        } else {
            val nextPosition = position + 1
            viewState.selectTabByIndex(nextPosition)
            viewState.nextOnboarding(nextPosition)
        }
    }

    fun showPageHint(position: Int) {
        // The keyboard is hidden even when the position is out of range and no event is logged.
        viewState.hideKeyboard()
        when (pagerItems.getOrNull(position)?.type) {
            INN -> showErrorMessage(R.string.taxes_add_doc_hint_inn)
            PASSPORT -> showErrorMessage(R.string.taxes_add_doc_hint_passport)
            SNILS -> showErrorMessage(R.string.taxes_add_doc_hint_snils)
            UIN -> showErrorMessage(R.string.taxes_add_doc_hint_uin)
            else -> Unit
        }
    }

    /**
     * Every promo callback returns false, whatever url or link it gets.
     */
    override fun onOpenPromoBanner(url: String) = false

    override fun onSendPromoEvent(url: String) = false

    override fun onPromoLinkIntercept(link: String) = false

    override fun onOpenPromoLink(link: String) = false

    override fun onFirstViewAttach() {
        setupPagerItems()
        updatePagerVisibility()
        // Without a requested type the first tab after reordering is used, e.g. PASSPORT when
        // feature 266 is on.
        val type = arguments.addType ?: pagerItems[0].type
        viewState.selectTabByDocType(type)
        val additionalData = arguments.additionalData
        additionalData.handleNotificationArgs(notificationModel, notificationHelper)
        additionalData.trackSource(analyticsManager)
        logTermsEvent()
        viewState.scrollToTop()
        // The tab animation only runs when onboarding does not start on this attach.
        if (!shouldShowOnboarding()) {
            showTabsAnimationOnce()
        }
        // Banner loading starts last, after the tabs exist.
        promoBannersProducer.load()
    }

    companion object {

        private const val PRODUCT_LIST_ID = 10116

        private const val PREF_TAXES_ADD_DOC_ONBOARDING_SHOWN = "pref_taxes_add_doc_onboarding_shown"
        private const val PREF_TAXES_ADD_DOC_TABS_ANIMATION = "pref_taxes_add_doc_tabs_animation_shown"

        private const val REQUEST_KEY_TAX_DOCS = "request_key_tax_docs"
        private const val REQUEST_ARG_HELP_OPEN_PASSPORT = "request_arg_help_open_passport"
        private const val REQUEST_ARG_CHILD_ACCEPT_CLICK = "request_arg_child_accept_click"
        private const val REQUEST_ARG_CHILD_SKIP_REGISTRATION_CLICK = "request_arg_child_skip_registration_click"
    }
}
