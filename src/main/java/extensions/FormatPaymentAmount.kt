/*
 * Inserts this amount's money string into the payment-amount text resource.
 */
package extensions

import android.content.Context
import ru.syredex.android.R
import ui.toMoneyString

fun Long.formatPaymentAmount(context: Context): String =
    context.getString(R.string.payment_amount_rub, toMoneyString(context))
