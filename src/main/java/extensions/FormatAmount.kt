package extensions

import android.content.res.Resources
import ru.syredex.android.R

/** [amount] in kopecks: 123456 gives "1 234,56 ₽". */
fun formatAmount(amount: Long, resources: Resources): String =
    resources.getString(R.string.meldetro_amount_with_currency, createNumberFormat(true, 2).format(amount / 100.0))
