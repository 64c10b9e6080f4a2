/*
 * Decides how the adding screen is left and sets up tracking when its view first attaches.
 * openWebOrProceed checks the registration flag and a feature flag. Only when both hold does it
 * fetch web-view data in presenterScope and tell the view to show the page. It falls back to
 * proceed on failure or a blank url. The view calls openWebOrProceed only when its fragment back
 * stack is empty.
 */
package ru.syredex.android.profile.top.adding

import addingview.AddingView
import analytics.AnalyticsManager
import android.os.Bundle
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.ui.handleNotificationArgs
import app.ui.trackSource
import features.FeatureManager
import kotlinx.coroutines.launch
import util.result.Result2
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import webview.GetWebViewFeatureDataUseCase

class AddingPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val notificationHelper: NotificationHelper,
    private val notificationModel: NotificationModel,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val getWebViewFeatureDataUseCase: GetWebViewFeatureDataUseCase,
) : BaseCoroutinePresenter<AddingView>(coroutineDispatcherProvider) {

    /**
     * Set by the activity's presenter factory before the first view attaches. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var arguments: Bundle

    private var featureEnabled: Boolean = false

    /**
     * Each branch ends in either showWebPage or proceed, so the view always gets one of the two
     * commands.
     */
    private fun loadWebView() {
        presenterScope.launch {
            // 442 is the feature whose web page is shown when leaving the registration flow
            when (val result = getWebViewFeatureDataUseCase(442)) {
                is Result2.Failure -> viewState.proceed()
                is Result2.Success -> {
                    val url = result.success.url
                    if (url.isNullOrBlank()) {
                        viewState.proceed()
                    } else {
                        viewState.showWebPage(url)
                    }
                }
            }
        }
    }

    fun openWebOrProceed(isRegistration: Boolean) {
        if (isRegistration && featureManager.isEnabled(442)) {
            loadWebView()
        } else {
            viewState.proceed()
        }
    }

    /**
     * Moxy calls this once per presenter instance and not again after configuration changes, so
     * notification observation and source tracking happen once per screen.
     */
    override fun onFirstViewAttach() {
        arguments.handleNotificationArgs(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)
        featureEnabled = featureManager.isEnabled(394)
    }
}
