package app.ui

import android.net.Uri

/** Links a payment page sends back to the app use the app's "exampleapp" scheme, e.g. exampleapp://action/card. */
fun Uri.isAppScheme(): Boolean = scheme.equals("exampleapp", ignoreCase = true)
