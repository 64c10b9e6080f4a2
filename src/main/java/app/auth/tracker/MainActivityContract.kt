package app.auth.tracker

import android.content.Intent

/** What the main screen offers to screens that start activities on top of it. */
interface MainActivityContract {

    fun addTaskFlags(intents: List<Intent>): List<Intent>
}
