package extensions

import ru.syredex.android.payment.entities.PaymentType

/** Analytics params naming the payment method. */
val PaymentType.paymentMethodType: Map<String, Any?>
    get() = mapOf("payment_method" to value)
