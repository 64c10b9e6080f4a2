package app.ui

import android.net.Uri

/** The payment page's redirect when a payment or a card binding ends: a path under "/fuel/payment/". */
fun String.isPaymentResultUrl(): Boolean = Uri.parse(this).path?.startsWith("/fuel/payment/") == true
