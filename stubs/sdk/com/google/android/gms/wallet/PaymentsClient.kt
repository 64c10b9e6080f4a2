/*
 * Stand-in for Google Pay's PaymentsClient (com.google.android.gms:play-services-wallet, not served
 * here): the wallet takes card payments, but holds no card that pays, so every payment request fails
 * with "Google Pay is not available". Only test code may set [paid]: then the wallet pays with a
 * token of the request's gateway, merchant and total.
 */
package com.google.android.gms.wallet

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class PaymentsClient {

    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> =
        Tasks.forResult(JSONObject(request.toJson()).optJSONArray("allowedPaymentMethods")
            ?.let { methods -> (0 until methods.length()).any { methods.getJSONObject(it).optString("type") == "CARD" } } == true)

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
        if (!paid) return Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")))
        val json = JSONObject(request.toJson())
        val gateway = json.getJSONArray("allowedPaymentMethods").getJSONObject(0)
            .getJSONObject("tokenizationSpecification").getJSONObject("parameters")
        val token = listOf(gateway.optString("gateway"), gateway.optString("gatewayMerchantId"),
            json.getJSONObject("transactionInfo").getString("totalPrice")).joinToString(":")
        return Tasks.forResult(PaymentData(JSONObject()
            .put("apiVersion", json.optInt("apiVersion"))
            .put("paymentMethodData", JSONObject().put("type", "CARD")
                .put("tokenizationData", JSONObject().put("type", "PAYMENT_GATEWAY").put("token", token)))
            .toString()))
    }

    companion object {
        @JvmStatic
        var paid = false
    }
}
