package app.ui

import android.net.Uri

/** The in-page command "syredex://action/send_logs", which asks the app to send its logs. */
fun isSendLogsLink(url: String): Boolean {
    val uri = Uri.parse(url)
    return uri.isActionHost() && uri.scheme.equals("syredex", ignoreCase = true) && uri.path == "/send_logs"
}
