/*
 * Stand-in for Google Pay's PaymentData (com.google.android.gms:play-services-wallet, not served
 * here): the JSON of a completed payment, read back from the result intent.
 */
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData(private val json: String) {

    fun toJson(): String = json

    fun putIntoIntent(data: Intent) {
        data.putExtra(EXTRA_PAYMENT_DATA, json)
    }

    companion object {
        private const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(data: Intent): PaymentData? = data.getStringExtra(EXTRA_PAYMENT_DATA)?.let(::PaymentData)
    }
}
