/*
 * Builds backend requests for payments and keeps no state of its own. The two payment methods
 * flatten a PaymentData into a string-keyed parameter map and send it with its items to the same
 * card-payment endpoint; they differ in payment type and in which optional keys they add. The
 * paid-items lookup joins each id list into a comma string, so [12, 34] becomes "12,34" and an
 * empty list becomes an empty string, then wraps every returned item. The log sender turns one
 * record into a text file part.
 */
package paymentmodel

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.taxes.entities.TaxPaymentDescription
import app.items.PaymentDataWrapper
import io.reactivex.rxjava3.core.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.syredex.android.common.network.interceptors.LoggingInterceptor.LogItem

class PaymentModel(
    private val api: BackendApi,
) {

    /**
     * Creates the payment of the selected debts through the card endpoint, marked as a Google Pay
     * payment and carrying the wallet token.
     */
    fun loadPaymentResponse(paymentData: PaymentData): Single<PaymentResponse> {
        // Keys whose values are null are left out, because the map holds only non-null values.
        // isPartialPayment is derived, so partialAmount 0 sends false and 500 sends true.
        val params = buildMap<String, Any> {
            put("type", paymentData.debtType.value)
            put("paymentType", PaymentType.GOOGLEPAY.value)
            put("amount", paymentData.amount)
            put("isPartialPayment", paymentData.partialAmount != 0L)
            paymentData.paymentSystem?.let { put("paymentSystem", it) }
            paymentData.googlePayToken?.let { put("token", it) }
        }
        // Only this method applies observeOnMainThreadSingle; createPayment returns the API's
        // Single as is.
        return api.createCardPayment(paymentData.items, params).observeOnMainThreadSingle()
    }

    /** The paid debts, one row each, for the payment result screens. */
    fun getPaidItems(
        debtType: DebtType,
        fineIds: List<Long>,
        uinIds: List<Long>,
        taxIds: List<Long>
    ): Single<List<Any>> =
        api.getPaidItems(
            debtType.value,
            fineIds.joinToString(","),
            uinIds.joinToString(","),
            taxIds.joinToString(",")
        ).map { response -> response.items.map(::PaymentDataWrapper) }

    /**
     * Plain pass-through with no mapping.
     */
    fun getTaxPaymentDescription(taxId: Long): Single<TaxPaymentDescription> =
        api.getTaxPaymentDescription(taxId)

    /** Creates the card payment of the selected debts; the bank's page is at paymentUrl. */
    fun createPayment(paymentData: PaymentData): Single<PaymentResponse> {
        val params = buildMap<String, Any> {
            put("type", paymentData.debtType.value)
            put("paymentType", PaymentType.CARD.value)
            put("amount", paymentData.amount)
            put("isPartialPayment", paymentData.partialAmount != 0L)
            // useBonuses is always sent here, while the wallet-token method never sends it.
            put("useBonuses", paymentData.useBonuses)
            paymentData.paymentSystem?.let { put("paymentSystem", it) }
            paymentData.saveCard?.let { put("saveCard", it) }
            paymentData.recurringCardId?.let { put("recurringCardId", it) }
        }
        return api.createCardPayment(paymentData.items, params)
    }

    /** Sends one record to the client log as a plain-text part. */
    fun sendLog(logItem: LogItem): Completable {
        // Null fields are dropped before joining, so a record with only tag and message yields
        // exactly those two lines and no empty ones.
        val text = with(logItem) { listOfNotNull(tag, title, url, message, description, reason) }.joinToString("\n")
        val part = MultipartBody.Part.createFormData(
            "clientLogs",
            "client.log",
            text.toRequestBody("text/plain".toMediaType())
        )
        return api.sendClientLogs(part)
    }
}
