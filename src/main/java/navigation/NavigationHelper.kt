package navigation

import app.auth.tracker.ActivityTracker

class NavigationHelper(private val tracker: ActivityTracker) : ActivityTracker by tracker {

    /** With another main screen below this one, back closes this screen instead of asking to exit. */
    fun shouldCloseScreen(): Boolean = tracker.hasManyMainActivities()
}
