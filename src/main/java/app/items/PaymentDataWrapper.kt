/*
 * Wraps a PaymentInfo so that PaymentInfoViewHolder can recognise and bind it by type.
 */
package app.items

import ru.syredex.android.payment.entities.PaymentInfo

class PaymentDataWrapper(val data: PaymentInfo)
