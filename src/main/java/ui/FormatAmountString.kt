package ui

import android.content.Context
import java.text.NumberFormat
import ru.syredex.android.R

/** Kopecks as rubles in [format], with the currency sign. */
fun Long.formatAmountString(context: Context, format: NumberFormat): String =
    context.getString(R.string.fuel_amount_rub, format.format(this / 100.0))

/** A distance in meters as "850 м" or, from a kilometer, "1,2 км"; null stays null. */
fun Int?.formatCount(context: Context): String? = when {
    this == null -> null
    this < 1000 -> context.getString(R.string.fuel_distance_meters, this)
    else -> context.getString(R.string.fuel_distance_kilometers, extensions.createNumberFormat(false, 1).format(this / 1000.0))
}
