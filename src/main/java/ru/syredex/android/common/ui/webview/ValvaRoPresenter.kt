package ru.syredex.android.common.ui.webview

import analytics.AnalyticsManager
import android.os.Bundle
import app.ui.handleNotificationArgs
import app.ui.trackSource
import extensions.startsWithHttp
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel

/**
 * A web page opened by its url under "extra_url"; a url that is not http(s) loads nothing. A push
 * that opened the page is reported, and so is the source under "extra_source".
 */
class ValvaRoPresenter(
    private val analyticsManager: AnalyticsManager,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper
) : BasePresenter<ValvaRoView>() {

    private var arguments: Bundle? = null

    fun readArguments(arguments: Bundle) {
        this.arguments = arguments
        val url = arguments.getString(EXTRA_URL)
        if (url != null && url.startsWithHttp()) {
            viewState.loadUrl(url)
        }
    }

    override fun onFirstViewAttach() {
        arguments.handleNotificationArgs(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)
    }

    companion object {
        const val EXTRA_URL = "extra_url"
    }
}
