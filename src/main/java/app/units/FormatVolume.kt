package app.units

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Milliliters as liters with at most two decimals and no trailing zeros: 25500 gives "25.5".
 */
fun Long.formatVolume(): String =
    BigDecimal(this).divide(BigDecimal(1000), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
