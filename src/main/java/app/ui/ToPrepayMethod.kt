package app.ui

import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayPresenter.PaymentMethodKind

/** A card payment is the plain new card flow, which the prepay screen calls NOTHING. */
fun PaymentType.toPrepayMethod(): PaymentMethodKind = when (this) {
    PaymentType.CARD -> PaymentMethodKind.NOTHING
    PaymentType.GOOGLEPAY -> PaymentMethodKind.GOOGLE_PAY
    PaymentType.SBP -> PaymentMethodKind.SBP
    PaymentType.SBP_SBER -> PaymentMethodKind.SBP_SBER
}
