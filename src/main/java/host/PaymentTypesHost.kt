package host

import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs

/** The screen holding the payment methods; it takes the created order on to its payment. */
interface PaymentTypesHost {
    fun openPaymentCheck(args: PaymentArgs)
}
