/*
 * Loads user notifications for a source and observes them on the main thread. NOTIFICATIONS always
 * goes straight to the backend. SUPPORT goes through the in-memory cache keyed by source, and
 * loadNotifications stores each backend response there.
 */
package app.feed

import io.reactivex.rxjava3.core.Single as s_2
import api.BackendApi
import cache.MemCache
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase
import ru.syredex.android.common.network.response.UserNotificationsResponse

class GetUserNotificationsUseCase(
    private val api: BackendApi,
    private val memCache: MemCache,
) : SingleUseCase<GetUserNotificationsUseCase.NotificationSource, UserNotificationsResponse>() {

    /**
     * value is the string sent to the backend as the notification type.
     */
    enum class NotificationSource(val value: String) {
        NOTIFICATIONS("notifications"),
        SUPPORT("support"),
    }

    override fun execute(params: NotificationSource): s_2<UserNotificationsResponse> {
        return resolve(params)
            .observeOnMainThreadSingle()
    }

    private fun resolve(type: NotificationSource): s_2<UserNotificationsResponse> {
        return s_2.just(type)
            .flatMap {
                when (it) {
                    NotificationSource.NOTIFICATIONS -> {
                        // Bypasses memCache, so this class never stores this source.
                        api.getNotificationCount(type.value)
                    }

                    // Cached value first, loaded and cached on a miss.
                    NotificationSource.SUPPORT -> {
                        memCache.userNotifications()
                            .get(type)
                            .switchIfEmpty(loadNotifications(type))
                    }
                }
            }
    }

    private fun loadNotifications(type: NotificationSource): s_2<UserNotificationsResponse> {
        return api.getNotificationCount(type.value)
            .flatMap { memCache.userNotifications().put(type, it) }
    }
}
