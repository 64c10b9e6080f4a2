package app.ui

import android.net.Uri

/** A link marked with the query parameter external=true (or 1) goes to an outside browser. */
fun isExternalOpen(uri: Uri): Boolean {
    if (!uri.isHierarchical) return false
    val value = uri.getQueryParameter("external") ?: return false
    return value.equals("true", ignoreCase = true) || value == "1"
}
