package app.ui

import android.util.Log

fun logMessage(priority: Int, message: String?) {
    Log.println(priority, "Syredex", message.orEmpty())
}
