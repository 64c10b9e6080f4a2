package utils

/**
 * Splits a ten-character document number into series and number, "9900123456" giving
 * "99 00 123456"; any other text is returned as it is.
 */
fun String.formatPlateNumber(): String =
    if (length == 10 && none { it.isWhitespace() }) "${substring(0, 2)} ${substring(2, 4)} ${substring(4)}" else this
