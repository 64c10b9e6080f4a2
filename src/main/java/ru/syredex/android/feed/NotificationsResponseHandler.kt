/*
 * Applies a notifications response: saves its count as the scroll position and its url as the
 * pending plate number, then scrolls or only shows that position.
 */
package ru.syredex.android.feed

import feed.FeedView
import ru.syredex.android.R
import ru.syredex.android.common.network.response.UserNotificationsResponse

private class NotificationsResponseHandler(
    private val presenter: FeedPresenter,
    private val showMessage: Boolean
) : Function1<UserNotificationsResponse, Unit> {
    override fun invoke(it: UserNotificationsResponse) {
        presenter.setScrollPosition(it.count)

        presenter.setPendingPlateNumber(it.url)

        // Only when showMessage is set does it scroll and log the event, using the stored
        // scrollPosition as the count parameter.
        if (showMessage) {
            presenter.onScrollToPosition(it.count)
            presenter.analyticsManager.logEventWithParams(
                2132017715,
                mapOf(
                    presenter.context.getString(R.string.analytics_parameter_notifications_count) to presenter.scrollPosition
                )
            )
        } else {
            (presenter.viewState as FeedView).showPosition(presenter.scrollPosition)
        }
    }
}
