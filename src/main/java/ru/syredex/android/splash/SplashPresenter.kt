/*
 * Drives the splash screen: it registers or restores the user through RegisterUseCase, shows
 * failures as an error dialog whose second button comes back through handleAction, and after
 * success picks the next screen. The route depends on the kind of registration result, on feature
 * flags from FeatureManager, and on preference flags that record whether the main and welcome
 * screens were already shown. Promo and web view checks run in further presenterScope coroutines
 * and may open a web view instead of the main screen. A successful registration also tags
 * Crashlytics, Firebase Analytics, AppsFlyer and PushManager with the user id.
 */
package ru.syredex.android.splash

import app.feed.GetSupportUrlUseCase
import app.feed.GetSupportUrlUseCase.SupportTarget
import usecase.GetPromoDataUseCase
import usecase.RegisterError
import usecase.RegisterUseCase
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.format.StringProvider
import usecase.GetUserUseCase
import crashlytics.CrashlyticsManager
import features.FeatureManager
import managers.PreferencesManager
import analytics.AnalyticsManager
import managers.PushManager
import api.InternalServerException
import dialog.ErrorBottomSheetDialog.ActionType as ErrorAction
import webview.GetWebViewFeatureDataUseCase
import appconfig.ConfigStore
import util.result.Result2 as Result
import app.ui.FlavorProvider
import app.ui.ignoreError
import extensions.isNetworkError
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.network.response.FeatureDataResponse
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.registration.welcome.WelcomeFragment
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import moxy.InjectViewState

/**
 * Every navigation and dialog command goes through viewState; the presenter holds no direct view
 * reference.
 */
@InjectViewState
class SplashPresenter(
    private val context: Context,
    private val registerUseCase: RegisterUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val featureManager: FeatureManager,
    private val preferencesManager: PreferencesManager,
    private val analyticsManager: AnalyticsManager,
    private val flavorProvider: FlavorProvider,
    private val crashlyticsManager: CrashlyticsManager,
    private val getPromoDataUseCase: GetPromoDataUseCase,
    private val getWebViewFeatureDataUseCase: GetWebViewFeatureDataUseCase,
    private val stringProvider: StringProvider,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val appConfigManager: ConfigStore,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
) : BaseCoroutinePresenter<SplashView>(coroutineDispatcherProvider) {

    /**
     * Public entry that starts registration directly, skipping the notification permission check
     * made in onFirstViewAttach.
     */
    fun startFlow() {
        registerUser()
    }

    /**
     * Handles the second button of the dialog built in showError; each branch logs its own
     * analytics event before acting, and RETRY reruns the whole registration and routing flow.
     */
    fun handleAction(actionType: ErrorAction, bundle: Bundle?) = when (actionType) {
        ErrorAction.SUPPORT -> {
            logScreenEvent(R.string.event_support_amplitude)
            openSupportUrl(bundle)
        }
        ErrorAction.RETRY -> {
            logScreenEvent(R.string.event_retry_amplitude)
            registerUser()
        }
        ErrorAction.SETTINGS -> {
            logScreenEvent(R.string.event_settings_amplitude)
            viewState.openSystemSettings()
        }
    }

    override fun onFirstViewAttach() {
        // The preference flag makes the permission request a one-time step: on the very first
        // attach only the request is shown and registerUser is not called here, while every later
        // attach registers straight away.
        if (preferencesManager.getBoolean("sp_key_reg_is_notification_permission_requested_before")) {
            registerUser()
        } else {
            viewState.requestNotificationPermission()
            // Stored right after the request, so the prompt is not shown again whatever the user
            // answers.
            preferencesManager.putBoolean("sp_key_reg_is_notification_permission_requested_before", true)
        }
        analyticsManager.trackScreen(R.string.event_screen_splash)
    }

    private fun openSupportUrl(data: Bundle?) {
        presenterScope.launch {
            // When isValidUserId rejects this URL, the fallback email dialog text is built from
            // the bundle passed in with the dialog action.
            val supportUrl = getSupportUrlUseCase(SupportTarget.Support)
            if (isValidUserId(supportUrl)) {
                viewState.openUserNotifications(supportUrl)
            } else {
                viewState.showSupportEmailDialog(buildMessageText(data))
            }
        }
    }

    private fun buildMessageText(data: Bundle?): String {
        // The bundle value under "message_extra" is used as the login; with no bundle or no value
        // the message returned is empty.
        val userLogin = data?.getString("message_extra")
        return if (userLogin != null) {
            context.getString(R.string.settings_about_contact_us_login_message, userLogin)
        } else {
            ""
        }
    }

    private fun registerUser() {
        presenterScope.launch {
            // Failure ends the flow at the error dialog. On success, analytics, user
            // identification and config initialization come before any routing, and
            // identifyUserForAnalytics only launches its lookup without waiting for it.
            when (val result = registerUseCase()) {
                is Result.Failure -> {
                    showError(result.failure)
                }
                is Result.Success -> {
                    val res = result.success
                    if (flavorProvider.needsRegistrationTracking()) {
                        analyticsManager.logEvent(
                            R.string.event_click_registration_firebase,
                            mapOf("key" to "sp_key_reg_track_without_show_reg_screen")
                        )
                    }
                    logScreenEvent(R.string.event_registration_step2_amplitude)
                    identifyUserForAnalytics()
                    appConfigManager.initialize()

                    // Progress is hidden before routing because several routes launch further
                    // coroutines before they navigate.
                    viewState.hideProgress()

                    // Restored goes through the splash routing, Created through the welcome
                    // routing, and Registered shows its own title, message and button text.
                    when (res) {
                        is RegisterUseCase.RegistrationResult.Restored -> {
                            routeAfterSplash()
                        }
                        is RegisterUseCase.RegistrationResult.Created -> {
                            routeAfterRegistration()
                        }
                        is RegisterUseCase.RegistrationResult.Registered -> {
                            handleNewUserRegistration(res)
                        }
                    }
                }
            }
        }
    }

    private fun handleNewUserRegistration(res: RegisterUseCase.RegistrationResult.Registered) {
        // With promo informing enabled, a Sale promo can replace the registered message with a web
        // view.
        if (isPromoFeatureEnabled()) {
            checkFeatureAndRun { showRegisteredResult(res) }
        } else {
            showRegisteredResult(res)
        }
    }

    private fun showRegisteredResult(result: RegisterUseCase.RegistrationResult.Registered) {
        // A user who has already seen the main screen skips the registered message and goes
        // straight to main.
        if (isMainScreenOpened()) {
            viewState.openMain()
        } else {
            with(result) {
                viewState.showRegistered(title, message, buttonText)
            }
        }
    }

    private fun routeAfterSplash() {
        // Branch order matters: the web view is tried before the promo check, and only while the
        // main screen has never been opened.
        when {
            flavorProvider.hasWebViewFlavor() && isWebViewFeatureEnabled() && !isMainScreenOpened() -> {
                openWebViewIfNeeded()
            }
            isPromoFeatureEnabled() -> {
                checkFeatureAndRun { viewState.openMain() }
            }
            else -> {
                viewState.openMain()
            }
        }
    }

    private fun routeAfterRegistration() {
        // The promo check applies only when the main screen was opened before; otherwise the
        // welcome routing runs even with the promo flag on.
        if (isPromoFeatureEnabled() && isMainScreenOpened()) {
            checkFeatureAndRun { viewState.openMain() }
        } else {
            openWelcomeScreen()
        }
    }

    private fun openWelcomeScreen() {
        // Once the welcome flag is set, neither welcome variant is shown again; animation wins
        // over payments when both features are enabled. Example: animation off, payments on and
        // flag false opens TAXES.
        val isWelcomeScreenShown: Boolean = preferencesManager.getBoolean("pref_was_shown_welcome", false)
        when {
            featureManager.isEnabled(FEATURE_WELCOME_ANIMATION) && !isWelcomeScreenShown -> {
                viewState.openWelcome(WelcomeFragment.WelcomeType.ANIMATION)
            }
            featureManager.isEnabled(FEATURE_WELCOME_PAYMENTS) && !isWelcomeScreenShown -> {
                viewState.openWelcome(WelcomeFragment.WelcomeType.TAXES)
            }
            // This branch ignores the welcome flag, so it is reached also after a welcome screen
            // was shown.
            featureManager.isEnabled(FEATURE_INFORMER_FOR_FROM_INTERNET_NEW_USERS) -> {
                viewState.openMain()
            }
            else -> {
                // With none of the checked features enabled, registration opens with all three
                // arguments null.
                viewState.openRegistration(null, null, null)
            }
        }
    }

    /**
     * Runs callback unless the promo action is Sale, in which case only the Sale URL is opened and
     * callback is never invoked. A failed promo lookup still calls callback, so navigation
     * continues.
     */
    private fun checkFeatureAndRun(callback: () -> Unit) {
        presenterScope.launch {
            when (val result = getPromoDataUseCase(FEATURE_PROMO_INFORMING)) {
                is Result.Failure -> {
                    ignoreError(result.failure)
                    callback()
                }
                is Result.Success -> {
                    val promoData = result.success
                    when (val action = promoData.action) {
                        is GetPromoDataUseCase.PromoAction.Sale -> {
                            viewState.openWebViewBeforeRegistration(action.url)
                        }
                        else -> {
                            callback()
                        }
                    }
                }
            }
        }
    }

    private fun openWebViewIfNeeded() {
        presenterScope.launch {
            // A failure, a blank URL, or a main screen that was opened in the meantime each fall
            // back to openMain, so every outcome opens a screen.
            when (val result = getWebViewFeatureDataUseCase(FEATURE_WEBVIEW)) {
                is Result.Failure -> {
                    ignoreError(result.failure)
                    viewState.openMain()
                }
                is Result.Success -> {
                    val url = (result.success as FeatureDataResponse).url
                    // The main screen flag is read again here, after the fetch has completed.
                    if (!url.isNullOrBlank() && !isMainScreenOpened()) {
                        viewState.openWebViewAfterSplash(url)
                    } else {
                        viewState.openMain()
                    }
                }
            }
        }
    }

    private fun isPromoFeatureEnabled(): Boolean {
        return featureManager.isEnabled(FEATURE_PROMO_INFORMING)
    }

    private fun isWebViewFeatureEnabled(): Boolean {
        return featureManager.isEnabled(FEATURE_WEBVIEW)
    }

    private fun isMainScreenOpened(): Boolean {
        // Returns false when the preference is absent, which counts as the main screen never
        // having been opened.
        return preferencesManager.getBoolean("pref_main_screen_was_open", false)
    }

    // The support URL is usable only when it carries a real user id
    private fun isValidUserId(supportUrl: String): Boolean {
        // Example: a URL with userId=42 passes, while userId=0, a blank userId or no userId
        // parameter at all fail.
        val userId = Uri.parse(supportUrl).getQueryParameter("userId")

        return userId != null && userId.isNotBlank() && userId != "0"
    }

    private fun identifyUserForAnalytics() {
        presenterScope.launch {
            // runCatching turns any exception from the lookup into null, and then no SDK receives
            // an id.
            val userInfo = runCatching { getUserUseCase.execute() }.getOrNull()
            if (userInfo != null) {
                // The same string form of the id goes to Crashlytics, Firebase Analytics,
                // PushManager and AppsFlyer.
                with(userInfo.id.toString()) {
                    setCrashlyticsUser(this@SplashPresenter, this)
                    setNotificationUser(this@SplashPresenter, this)
                    setAppsFlyerUser(this)
                }
            }
        }
    }

    private fun setCrashlyticsUser(presenter: SplashPresenter, userId: String) {
        // Sets the id on both Crashlytics and Firebase Analytics, the latter through the
        // presenter's context.
        FirebaseCrashlytics.getInstance().setUserId(userId)
        FirebaseAnalytics.getInstance(presenter.context).setUserId(userId)
    }

    private fun setAppsFlyerUser(userId: String) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    private fun setNotificationUser(presenter: SplashPresenter, userId: String) {
        PushManager.run {
            setUserId(userId)
            // PushManager gets both the user id and a NotificationHelper built from the
            // presenter's context.
            setHelper(NotificationHelper.getInstance(presenter.context))
        }
    }

    private fun showError(exception: Throwable) {
        // Branch order decides the message: server errors show the server's message or the auth
        // text, AlreadyRegistered has its own text, and any other exception that is neither a
        // network error nor RegisterError.Invalid is logged to Crashlytics as unexpected. The rest
        // get the no-internet text with a Settings button in place of Support.
        val data = when {
            exception is InternalServerException -> ErrorDialogData(exception.error.message ?: context.getString(R.string.error_auth))
            exception is RegisterError.AlreadyRegistered -> ErrorDialogData(context.getString(R.string.error_already_registered))
            !exception.isNetworkError() && exception !is RegisterError.Invalid -> {
                crashlyticsManager.logException(exception)
                ErrorDialogData(context.getString(R.string.error_unexpected))
            }
            else -> ErrorDialogData(context.getString(R.string.error_no_internet), R.string.settings, ErrorAction.SETTINGS)
        }

        // Every error logs the same network error event, whichever branch chose the text.
        viewState.showErrorDialog(data.errorText, data.buttonTextRes, data.secondAction)
        logScreenEvent(R.string.event_registration_network_error)

        ignoreError(exception)
    }

    private fun logScreenEvent(eventName: Int) {
        analyticsManager.logEvent(eventName)
    }

    /**
     * The defaults give a Retry button with Support as the second action; only the no-internet
     * case overrides both.
     */
    private class ErrorDialogData(
        val errorText: String,
        val buttonTextRes: Int = R.string.btn_retry,
        val secondAction: ErrorAction = ErrorAction.SUPPORT
    )

    companion object {
        // Feature ids checked through FeatureManager
        private const val FEATURE_WELCOME_PAYMENTS = 305
        private const val FEATURE_WELCOME_ANIMATION = 424
        private const val FEATURE_INFORMER_FOR_FROM_INTERNET_NEW_USERS = 427
        private const val FEATURE_WEBVIEW = 441
        private const val FEATURE_PROMO_INFORMING = 10002
    }
}
