package app.ui

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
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

    /** Google Pay needs Google Play services on the device; [client] is the app's payments client. */
    suspend fun isReadyToPay(client: Any?): Boolean = withContext(dispatchers.ioDispatcher) {
        client != null && GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private fun baseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    private fun cardPaymentMethod(gateway: String?, gatewayMerchantId: String?): JSONObject =
        JSONObject()
            .put("type", "CARD")
            .put(
                "parameters", JSONObject()
                    .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
                    .put("allowedCardNetworks", JSONArray(listOf("MASTERCARD", "VISA")))
            )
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
