package extensions

import java.math.BigDecimal

/** Kopecks to rubles with two decimals. */
fun Long.toBigDecimalRubles(): BigDecimal = BigDecimal.valueOf(this, 2)
