package app.ui

import android.net.Uri

fun Uri.isActionHost(): Boolean = host.equals("action", ignoreCase = true)
