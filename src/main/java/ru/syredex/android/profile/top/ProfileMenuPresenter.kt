package ru.syredex.android.profile.top

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import promo.PromoBanner
import promo.PromoBannersContract
import promo.PromoBannersProducer
import features.FeatureManager
import managers.PreferencesManager
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.launch
import profilemenu.ProfileMenuView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationHelper
import app.feed.GetSupportUrlUseCase
import transport.SubscribeToTransportAndDlTablesUseCase
import usecase.GetUserUseCase
import app.ui.AppRateManager
import app.ui.DateFormatter
import app.ui.ignoreError
import app.ui.logMessage
import rx.observeOnMainThreadObservable

class ProfileMenuPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val preferencesManager: PreferencesManager,
    private val featureManager: FeatureManager,
    private val getUserUseCase: GetUserUseCase,
    private val subscribeToTransportAndDlTables: SubscribeToTransportAndDlTablesUseCase,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
) : BaseCoroutineWithRxPresenter<ProfileMenuView>(
    coroutineDispatcherProvider = coroutineDispatcherProvider
), PromoBannersContract {

    private var arguments: Bundle? = null

    /**
     * Must be assigned before onFirstViewAttach, which calls load() on it; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer

    override val bannerIds = listOf(10122, 10504)

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    private fun showFeatureMenu() {
        if (featureManager.isEnabled(11002)) {
            viewState.showFeatures()
        }
    }

    fun onMenuItemClick(
        @IdRes itemId: Int
    ) {
        // Any item other than feature_settings returns here, so the second when only ever sees
        // that one id.
        val openFeatureSettingsItemId: Int = when {
            itemId == R.id.feature_settings -> R.id.feature_settings
            else -> return
        }

        when (openFeatureSettingsItemId) {
            R.id.feature_settings -> viewState.showFeatureSettings()
        }
    }

    fun onFeedbackClick() {
        viewState.showFeedback()
    }

    fun onRateAppClick() {
        viewState.showRateApp()
    }

    fun onShareClick() {
        viewState.showShare()
    }

    fun onPrivacyClick() {
        viewState.showPrivacy()
    }

    fun onAboutClick() {
        viewState.showAbout()
    }

    fun onSupportClick() {
        loadSupportUrl()
    }

    private fun showCopyright() {
        viewState.showCopyright(copyrightText = buildCopyrightText())
    }

    private fun subscribeToRatingState() {
        // Any emission for this key hides the rate item, whatever value it carries.
        preferencesManager.observe(key = "sp_key_app_is_rated")
            .observeOnMainThreadObservable()
            .subscribe(
                { viewState.setRateVisible(visible = false) },
                { error -> logMessage(6, error.message) }
            )
            .addTo(compositeDisposable)
    }

    private fun trackScreenView() {
        analyticsManager.trackScreen(screenNameId = R.string.title_profile)
    }

    private fun configureInteraction() {
        interact(subscribeToTransportAndDlTables) {
            onStart(false)
            notFound(false)

            onSuccess {
                // Entry numbers that are absent from seen drive the badge. For example, numbers
                // [A, B] and seen [A] leave [B], which is not empty.
                val (status, seen) = it
                val newStatusSet = status.mapNotNull { item -> item.number }
                val showNotificationBadge = featureManager.isEnabled(290)
                    && (newStatusSet - seen.toSet()).isNotEmpty()

                val showFinesBadge = featureManager.isEnabled(301)
                // An entry without a number but with a non-blank title
                val hasParsingErrors = status.any { item -> item.number == null && item.title.isNotBlank() }
                val showFinesNewBadge = showFinesBadge && status.map { item -> item.enabled }.contains(true)
                // Several separate conditions are merged into one visibility flag, so any of them
                // alone is enough to show it.
                viewState.setRatingVisible(hasParsingErrors || showFinesNewBadge || showNotificationBadge)
            }
            // The false flags appear to stop the interaction from reacting to start, not-found and
            // error states in its own way, so failures are only passed to ignoreError.
            onError(false) { ignoreError(throwable = it) }
        }
    }

    private fun buildCopyrightText(): String {
        val year = DateFormatter.currentYear()
            .coerceAtLeast(APP_COPYRIGHT_MIN_YEAR)

        return context.getString(R.string.app_copyright, year)
    }

    private fun loadSupportUrl() {
        // The fetch runs asynchronously, so openSupportScreen fires only after the use case
        // returns.
        presenterScope.launch {
            val supportUrl = getSupportUrlUseCase(request = GetSupportUrlUseCase.SupportTarget.Support)
            viewState.openSupportScreen(supportUrl)
        }
    }

    override fun onFirstViewAttach() {
        showFeatureMenu()
        showCopyright()
        subscribeToRatingState()
        trackScreenView()
        configureInteraction()

        promoBannersProducer.load()
    }

    /**
     * Runs on every attach, unlike onFirstViewAttach, so these values are re-read each time the
     * view comes back.
     */
    override fun attachView(view: ProfileMenuView) {
        super.attachView(view)
        viewState.setRateVisible(!AppRateManager.isRated())

        presenterScope.launch {
            val userData = getUserUseCase.execute()
            // Help stays visible unless notifications are enabled and both phone and email are
            // non-empty.
            val hasNotificationsRequirements = NotificationHelper.areNotificationsEnabled(context)
                && !userData.phone.isNullOrEmpty()
                && !userData.email.isNullOrEmpty()

            viewState.setHelpVisible(visible = !hasNotificationsRequirements)
        }
    }

    /**
     * Each of these four callbacks returns false.
     */
    override fun onPromoLinkIntercept(link: String) = false

    override fun onOpenPromoLink(link: String) = false

    override fun onOpenPromoBanner(url: String) = false

    override fun onSendPromoEvent(url: String) = false

    /**
     * A negative rating hides the rate item, marks the app as rated and then opens support via the
     * fetched URL.
     */
    fun showHelpDialog(dialogRegister: Int) {
        AppRateManager.askForRating(
            stars = dialogRegister,
            from = AppRateManager.RateSource.HELP,
            positiveRateAction = { viewState.showSupport() },
            negativeRateAction = {
                viewState.setRateVisible(visible = false)
                AppRateManager.setRated(isRated = true)
                loadSupportUrl()
            }
        )
    }

    override fun onBannersLoaded(bannersData: List<PromoBanner>) {
        // Only the banner with id 10122 updates the list. If that banner is missing or its items
        // are null, the list is left unchanged.
        bannersData.find { banner ->
            banner.id == 10122
        }?.items?.let { menuItems ->
            viewState.updateList(menuItems)
        }
    }

    companion object {
        private const val APP_COPYRIGHT_MIN_YEAR = 2023
    }
}
