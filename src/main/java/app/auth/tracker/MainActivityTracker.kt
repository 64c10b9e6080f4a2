/*
 * Tracks activity lifecycle callbacks to tell whether any MainActivity instance is alive, whether
 * more than one is, and which activity was last resumed. Creating a MainActivity adds its hash
 * code to a set, and destroying it removes that hash. Resuming any activity
 * records it weakly, and a finishing destroy of that same activity clears the record.
 */
package app.auth.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.ui.logMessage
import java.lang.ref.WeakReference
import ru.syredex.android.main.MainActivity

class MainActivityTracker: ActivityTracker, Application.ActivityLifecycleCallbacks {
    /**
     * Holds hash codes rather than activities, so this set keeps no MainActivity alive, and equal
     * hashes collapse into one entry.
     */
    private val mainActivityHashes: MutableSet<Int> = mutableSetOf()
    /**
     * Weak, so the resumed activity can still be collected. It starts empty, so findMainActivity
     * returns null until the first resume.
     */
    private var resumedActivityRef: WeakReference<Activity> = WeakReference(null)

    override fun hasLiveMainActivity(): Boolean =
        mainActivityHashes.isNotEmpty().also {
            logMessage(Log.DEBUG, "isHaveLiveMainActivity: $it")
        }

    /**
     * Returns null when the last resumed activity is gone or does not implement
     * MainActivityContract. Pausing does not clear it.
     */
    override fun findMainActivity(): MainActivityContract? =
        resumedActivityRef.get() as? MainActivityContract

    override fun hasManyMainActivities(): Boolean =
        (mainActivityHashes.size > 1).also {
            logMessage(Log.DEBUG, "isManyMainActivities: $it, $mainActivityHashes")
        }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        logMessage(Log.DEBUG, "onActivityCreated activity: $activity")

        if (activity is MainActivity) {
            mainActivityHashes += activity.hashCode()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Nothing to do
    }

    override fun onActivityResumed(activity: Activity) {
        logMessage(Log.DEBUG, "onActivityResumed activity: $activity")
        resumedActivityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        logMessage(Log.DEBUG, "onActivityPaused activity: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        // Nothing to do
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // Nothing to do
    }

    override fun onActivityDestroyed(activity: Activity) {
        logMessage(Log.DEBUG, "onActivityDestroyed activity: $activity")

        // A destroy that is not finishing leaves the reference for the next resume to replace.
        if (activity.isFinishing && activity == resumedActivityRef.get()) {
            resumedActivityRef = WeakReference(null)
        }

        // Any destroy removes the hash, since a recreated instance adds its own on create.
        if (activity is MainActivity) {
            mainActivityHashes.remove(activity.hashCode())
        }
    }
}
