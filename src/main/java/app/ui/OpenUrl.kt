package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the app that handles it, a browser for web addresses. */
fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
