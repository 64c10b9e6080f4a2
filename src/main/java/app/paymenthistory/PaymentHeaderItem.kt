package app.paymenthistory

/**
 * A month header in the payment history list.
 */
data class PaymentHeaderItem(val title: String)
