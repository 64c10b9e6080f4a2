/*
 * Drives the notifications web screen. setArguments must be called before the view first attaches,
 * because onFirstViewAttach reads the lateinit args and would throw otherwise. On first attach the
 * extra data goes to notification handling and analytics, then the view is set up and pointed at
 * the URL. Later, page actions and close or retry taps are turned into view commands.
 */
package ru.syredex.android.feed.notifications.user

import analytics.AnalyticsManager
import app.ui.handleNotificationArgs
import app.ui.trackSource
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import usernotifications.UserNotificationsView

class UserNotificationsPresenter(
    private val analyticsManager: AnalyticsManager,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
) : BasePresenter<UserNotificationsView>() {

    private lateinit var arguments: UserNotificationsArgs

    fun setArguments(arguments: UserNotificationsArgs) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        val additionalData = arguments.data
        additionalData.handleNotificationArgs(notificationModel, notificationHelper)
        additionalData.trackSource(analyticsManager)

        viewState.initViews()
        viewState.loadUrl(arguments.url)
    }

    fun handleAction(action: String) {
        // Only the close URI has an effect; any other action string is ignored.
        when (action) {
            "syredex://action/close" -> viewState.close()
        }
    }

    fun onCloseClicked() {
        analyticsManager.logEvent(R.string.fabric_input_dialog_close)
        viewState.hideLoading()
    }

    fun onRetryClicked() {
        viewState.reload()
    }
}
