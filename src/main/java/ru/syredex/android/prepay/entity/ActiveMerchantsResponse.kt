/*
 * The outer class holds no data of its own. Merchant is a Parcelable pair of the JSON strings
 * gateway and gatewayMerchantId, and CardAuthMethod has the two values PAN_ONLY and
 * CRYPTOGRAM_3DS.
 */
package ru.syredex.android.prepay.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

class ActiveMerchantsResponse {

    @Parcelize
    data class Merchant(
        @Json(name = "gateway")
        val gateway: String,
        @Json(name = "gatewayMerchantId")
        val gatewayMerchantId: String,
    ) : Parcelable

    enum class CardAuthMethod {
        PAN_ONLY,
        CRYPTOGRAM_3DS,
    }
}
