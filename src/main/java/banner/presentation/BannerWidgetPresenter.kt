/*
 * Drives the state of a banner widget that shows either a support link or a banner item. refresh
 * reads two feature flags to pick which use case to load, or jumps straight to OfflineState when
 * neither flag is on. Each load cancels the previous subscription, emits LoadingState, then emits
 * exactly one of SuccessSupport/Success, OfflineState for a NetworkError, or Error. All states go
 * into a BehaviorSubject that observers read through getLatestValue. Without force, a load starts
 * only from ReadyState, so once any attempt has run, later refreshes must pass force = true.
 */
package banner.presentation

import analytics.AnalyticsManager
import android.content.res.Resources
import androidx.annotation.StringRes
import api.NetworkError
import app.banner.FineItem
import features.FeatureManager
import ru.syredex.android.R
import ru.syredex.android.common.network.response.UserNotificationsResponse
import app.feed.GetBannerWidgetByScreenUseCase
import app.feed.GetUserNotificationsUseCase
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject

class BannerWidgetPresenter constructor(
    private val getBannerWidgetByScreenUseCase: GetBannerWidgetByScreenUseCase,
    private val getUserNotificationsUseCase: GetUserNotificationsUseCase,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val resources: Resources,
) {

    /**
     * UI states pushed through stateSubject; only ReadyState lets a non-forced refresh start a
     * load.
     */
    sealed class BannerState {
        object ReadyState : BannerState()

        object LoadingState : BannerState()

        object OfflineState : BannerState()

        data class Error(val throwable: Throwable) : BannerState()

        data class Success(val banner: FineItem) : BannerState()

        data class SuccessSupport(val url: String) : BannerState()
    }

    /**
     * Starts at ReadyState so the first refresh loads, and replays the current state to each new
     * subscriber.
     */
    private val stateSubject = BehaviorSubject.createDefault<BannerState>(BannerState.ReadyState)

    /**
     * Holds the single in-flight load, so a stale response cannot overwrite the state set by a
     * newer one.
     */
    private var disposable: Disposable? = null

    fun refresh(force: Boolean = false) {
        // Feature 12001 enables the support widget, feature 460 the banner widget
        val isSupport = when {
            // When both flags are on, the support path wins because this branch is checked first.
            featureManager.isEnabled(12001) -> true
            featureManager.isEnabled(460) -> false
            else -> {
                // This leaves ReadyState, so if a flag is enabled later, only refresh(force =
                // true) will load.
                updateState(BannerState.OfflineState)
                return
            }
        }
        loadByState(force, isSupport)
    }

    /**
     * LATEST drops intermediate states for a slow consumer and keeps the newest.
     */
    fun getLatestValue(): Flowable<BannerState> = stateSubject.toFlowable(BackpressureStrategy.LATEST)

    private fun loadByState(force: Boolean, isSupport: Boolean) {
        when {
            // Example: after Success or Error, refresh() does nothing and refresh(true) reloads.
            stateSubject.value is BannerState.ReadyState || force -> {
                when {
                    isSupport -> loadUserNotifications()
                    else -> loadBanner()
                }
            }
        }
    }

    private fun loadUserNotifications() {
        disposable?.dispose()
        disposable = getUserNotificationsUseCase.execute(GetUserNotificationsUseCase.NotificationSource.SUPPORT)
            .subscribeWith(object : DisposableSingleObserver<UserNotificationsResponse>() {
                // DisposableSingleObserver calls onStart on subscription, before any result
                // arrives.
                override fun onStart() {
                    updateState(BannerState.LoadingState)
                }

                override fun onSuccess(result: UserNotificationsResponse) {
                    // Logs an analytics event keyed by the string resource id before publishing
                    // the URL.
                    showMessage(R.string.get_support)
                    updateState(BannerState.SuccessSupport(result.url))
                }

                override fun onError(e: Throwable) {
                    // Network failures become OfflineState, and any other failure keeps its
                    // throwable in Error.
                    val state = when (e) {
                        is NetworkError -> BannerState.OfflineState
                        else -> BannerState.Error(e)
                    }
                    updateState(state)
                    app.ui.ignoreError(e)
                }
            })
    }

    private fun loadBanner() {
        disposable?.dispose()
        disposable = getBannerWidgetByScreenUseCase.execute(GetBannerWidgetByScreenUseCase.BannerPlacement.FINELIST)
            .subscribeWith(object : DisposableSingleObserver<FineItem>() {
                override fun onStart() {
                    updateState(BannerState.LoadingState)
                }

                override fun onSuccess(banner: FineItem) {
                    updateState(BannerState.Success(banner))
                    // A banner with a null url still shows but logs nothing.
                    logValueEvent(banner.url)
                }

                override fun onError(e: Throwable) {
                    val state = when (e) {
                        is NetworkError -> BannerState.OfflineState
                        else -> BannerState.Error(e)
                    }
                    updateState(state)
                    app.ui.ignoreError(e)
                }
            })
    }

    private fun updateState(state: BannerState) = stateSubject.onNext(state)

    private fun showMessage(@StringRes messageId: Int) = analyticsManager.logEvent(messageId)

    /**
     * Uses the banner URL itself as the event name, with the widget's string resource as the value
     * param.
     */
    private fun logValueEvent(value: String?) = value?.let {
        analyticsManager.logEvent(
            eventName = it,
            params = mapOf(
                "value" to resources.getString(R.string.fine_widget),
            ),
        )
    }
}
