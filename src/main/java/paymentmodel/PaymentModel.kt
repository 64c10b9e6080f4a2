package paymentmodel

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.payment.entities.PaymentType

class PaymentModel(
    private val api: BackendApi,
) {

    /**
     * Creates the payment of the selected debts through the card endpoint, marked as a Google Pay
     * payment and carrying the wallet token.
     */
    fun loadPaymentResponse(paymentData: PaymentData): Single<PaymentResponse> {
        val params = buildMap<String, Any> {
            put("type", paymentData.debtType.value)
            put("paymentType", PaymentType.GOOGLEPAY.value)
            put("amount", paymentData.amount)
            put("isPartialPayment", paymentData.partialAmount != 0L)
            paymentData.paymentSystem?.let { put("paymentSystem", it) }
            paymentData.googlePayToken?.let { put("token", it) }
        }
        return api.createCardPayment(paymentData.items, params).observeOnMainThreadSingle()
    }
}
