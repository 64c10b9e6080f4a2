package app.ui

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import coroutine.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Google Pay request JSON (API version 2, card networks the app accepts, tokenized through the
 * merchant's gateway) and the token read back from the PaymentData JSON.
 */
class GooglePaymentUtils(
    private val context: Context,
    private val dispatchers: CoroutineDispatcherProvider,
) {

    fun createPaymentDataRequest(amount: String, gateway: String?, gatewayMerchantId: String?): String =
        baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(gateway, gatewayMerchantId)))
            .put(
                "transactionInfo", JSONObject()
                    .put("totalPrice", amount)
                    .put("totalPriceStatus", "FINAL")
                    .put("currencyCode", CURRENCY_CODE)
                    .put("countryCode", COUNTRY_CODE)
            )
            .toString()

    fun getPaymentToken(json: String): String =
        JSONObject(json)
            .getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")

    /** Whether [client], the app's payments client, can pay by a card on the networks the app accepts. */
    suspend fun isReadyToPay(client: PaymentsClient): Boolean = withContext(dispatchers.ioDispatcher) {
        val request = baseRequest().put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
        Tasks.await(client.isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))) == true
    }

    private fun baseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    private fun baseCardPaymentMethod(): JSONObject =
        JSONObject()
            .put("type", "CARD")
            .put(
                "parameters", JSONObject()
                    .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
                    .put("allowedCardNetworks", JSONArray(listOf("MASTERCARD", "VISA")))
            )

    private fun cardPaymentMethod(gateway: String?, gatewayMerchantId: String?): JSONObject =
        baseCardPaymentMethod()
            .put(
                "tokenizationSpecification", JSONObject()
                    .put("type", "PAYMENT_GATEWAY")
                    .put(
                        "parameters", JSONObject()
                            .put("gateway", gateway.orEmpty())
                            .put("gatewayMerchantId", gatewayMerchantId.orEmpty())
                    )
            )

    private companion object {
        const val CURRENCY_CODE = "RUB"
        const val COUNTRY_CODE = "RU"
    }
}
