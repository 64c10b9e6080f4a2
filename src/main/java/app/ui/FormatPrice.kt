package app.ui

import android.content.Context
import android.content.res.Resources
import ru.syredex.android.R
import java.util.Locale

/** A price in kopecks as rubles with two decimals and the rouble sign. */
fun formatPrice(priceInKopecks: Long, resources: Resources): String =
    resources.getString(R.string.fuel_amount_rub, String.format(Locale.getDefault(), "%.2f", priceInKopecks / 100.0))

/** An amount in kopecks as rubles with two decimals and the rouble sign. */
fun Long.formatAmount(resources: Resources): String = formatPrice(this, resources)

/** An amount in kopecks as rubles, with the context's resources. */
fun Long.formatAmount(context: Context): String = formatAmount(context.resources)
