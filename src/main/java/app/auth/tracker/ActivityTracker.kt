package app.auth.tracker

import android.app.Application

/**
 * Follows the app's activities through their lifecycle callbacks.
 */
interface ActivityTracker : Application.ActivityLifecycleCallbacks {

    fun hasLiveMainActivity(): Boolean

    fun findMainActivity(): MainActivityContract?

    fun hasManyMainActivities(): Boolean
}
