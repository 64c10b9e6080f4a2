/*
 * Drives the help screen through view state commands. On first attach it shows a banner when a
 * feature is enabled, loads the user, sets the transfer entry's visibility and one-time tooltip,
 * and tracks the screen. Every attach re-applies the notification and banner visibility. The open
 * methods only forward to matching view commands. notificationPending starts false and is passed
 * into several of these commands.
 */
package ru.syredex.android.help

import analytics.AnalyticsManager
import android.content.Context
import app.ui.FlavorProvider
import app.ui.copyToClipboard
import app.ui.ignoreError
import app.vehicle.User
import kotlinx.coroutines.rx3.rxSingle
import features.FeatureManager
import managers.PreferencesManager
import core.UserController
import help.ui.HelpView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver as c_2

internal class HelpPresenter(
    private val context: Context,
    private val userController: UserController,
    private val analyticsManager: AnalyticsManager,
    private val preferencesManager: PreferencesManager,
    private val flavorProvider: FlavorProvider,
    private val featureManager: FeatureManager
) : BasePresenter<HelpView>() {

    companion object {
		/**
		 * Preference key set to true once the transfer tooltip has been shown; after that the
		 * tooltip is skipped.
		 */
		internal const val PREF_USER_TRANSFER_TOOLTIP_SHOWED =
            "pref_user_transfer_tooltip_shown"
    }

    private var notificationPending: Boolean = false

    private fun loadUser() {
        // getUser is wrapped in a Single and subscribed through the base presenter. The user row
        // appears only for a valid id. Any error is ignored, which leaves the row unset.
        subscribeSingle(
            rxSingle { userController.getUser() },
            object : c_2<User>() {

                override fun onSuccess(user: User) {
                    if (user.hasValidId()) {
                        viewState.showUser(
                            id = user.userId.toString(),
                            notificationPending = notificationPending
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    ignoreError(e)
                }
            }
        )
    }

    private fun showTransferTooltip() {
        // The transfer entry is shown only for these flavours
        val isVisible = flavorProvider.isFlavorFines() || flavorProvider.isFlavorInsurance() ||
                flavorProvider.isFlavorPayments() || flavorProvider.isFlavorTransfer() ||
                flavorProvider.isFlavorSupport()

        viewState.setTransferVisible(isVisible)

        // The flag is read before it is written, so the tooltip shows once. The first call sees
        // false, shows the tooltip and stores true. Later calls see true and skip it, until the
        // preference is cleared.
        if (isVisible && !preferencesManager.getBoolean(PREF_USER_TRANSFER_TOOLTIP_SHOWED)) {
            viewState.showTooltip(notificationPending)
            preferencesManager.putBoolean(PREF_USER_TRANSFER_TOOLTIP_SHOWED, true)
        }
    }

    private fun showBannerIfEnabled() {
        // The banner is shown only when this feature is enabled; nothing here hides it otherwise.
        if (featureManager.isEnabled(11002)) {
            viewState.showBanner()
        }
    }

    private fun trackScreenOpened() {
        analyticsManager.trackScreen(R.string.analytics_screen_help)
    }

    /**
     * Unlike onFirstViewAttach this runs on every attach, so visibility is re-sent each time a
     * view binds.
     */
    override fun attachView(view: HelpView?) {
        super.attachView(view)
        viewState.setNotificationVisible(notificationPending)
        viewState.setBannerVisible(featureManager.isEnabled(11002))
    }

    fun copyUserAndVersion(userId: String, appVersion: String) {
        // The id and version are joined by one space, e.g. userId "42" and version "5.1" become
        // "42 5.1".
        copyToClipboard(context, "$userId $appVersion")
        viewState.showCopied()
    }

    fun openSupport() {
        viewState.showSupport()
    }

    fun openContacts() {
        viewState.showContacts()
    }

    fun openPolicy() {
        viewState.showPolicy()
    }

    fun openFaq() {
        viewState.showFaq()
    }

    fun openFeedback() {
        viewState.showFeedback()
    }

    fun openAbout() {
        viewState.showAbout(notificationPending)
    }

    fun openTerms() {
        viewState.showTerms()
    }

    /**
     * This runs once per presenter. The user row depends on the Single's result, so showUser may
     * reach the view after the transfer and tooltip commands.
     */
    override fun onFirstViewAttach() {
        showBannerIfEnabled()
        loadUser()
        showTransferTooltip()
        trackScreenOpened()
    }
}
