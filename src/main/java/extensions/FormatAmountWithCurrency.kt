package extensions

import app.format.StringProvider
import ru.syredex.android.R
import java.text.NumberFormat

/** The receiver is in kopecks: 5432 with two fraction digits gives "54,32 ₽". */
fun Long.formatAmountWithCurrency(stringProvider: StringProvider, format: NumberFormat): String =
    stringProvider.getFormattedString(R.string.meldetro_amount_with_currency, format.format(this / 100.0))
