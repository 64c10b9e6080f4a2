/*
 * Turns the activity's intent extras into a toolbar title and a URL load, then hands the extra
 * bundle to notification handling and source tracking on the first view attach.
 */
package ru.syredex.android.common.ui.activity

import android.os.Bundle
import analytics.AnalyticsManager
import app.ui.handleNotificationArgs
import extensions.startsWithHttp
import app.ui.trackSource
import app.view.TrustedWebViewView
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel

class TrustedWebViewPresenter(
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<TrustedWebViewView>() {

    /**
     * This stays null when the intent has no "extra_additional_data" bundle. The extension calls
     * in onFirstViewAttach accept that null.
     */
    private var arguments: Bundle? = null

    override fun onFirstViewAttach() {
        arguments.handleNotificationArgs(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)
    }

    /**
     * The activity calls this from its presenter factory, before any view is attached, so the
     * results go through viewState.
     */
    fun readArguments(arguments: Bundle) {
        val url = arguments.getString("extra_url")
        val title = arguments.getString("extra_title") ?: ""
        this.arguments = arguments.getBundle("extra_additional_data")
        // A missing title becomes "", which lets the activity fill the toolbar from the page's own
        // title.
        viewState.setTitle(title)
        if (url != null) {
            loadUrlIfValid(url)
        }
    }

    private fun loadUrlIfValid(url: String) {
        // A URL that fails startsWithHttp is silently skipped, and the WebView loads nothing.
        if (url.startsWithHttp()) {
            viewState.loadUrl(url)
        }
    }
}
