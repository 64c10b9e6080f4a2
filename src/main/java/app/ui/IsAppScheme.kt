package app.ui

import android.net.Uri

/** Links a payment page sends back to the app use the "app" scheme, e.g. app://action/card. */
fun Uri.isAppScheme(): Boolean = scheme.equals("app", ignoreCase = true)
