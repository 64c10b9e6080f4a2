package extensions

import android.net.Uri

/** An in-app action link has the host "action", as in syredex://action/close. */
fun String.isActionLink(): Boolean = Uri.parse(this).host == "action"
