package managers

import ru.syredex.android.common.notification.NotificationHelper

/** Who the push messages are for and what shows them; set once the user is known. */
object PushManager {

    var userId: String? = null
        private set

    var helper: NotificationHelper? = null
        private set

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setHelper(helper: NotificationHelper) {
        this.helper = helper
    }
}
