/*
 * Stand-in for Google Pay's PaymentDataRequest (com.google.android.gms:play-services-wallet, not
 * served here): the request JSON the app builds.
 */
package com.google.android.gms.wallet

class PaymentDataRequest private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)
    }
}
