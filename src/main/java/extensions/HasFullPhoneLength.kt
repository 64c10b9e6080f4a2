package extensions

/**
 * True when the digits-only phone has the full length of a Russian number with its country code.
 */
fun String.hasFullPhoneLength(): Boolean = length == PHONE_DIGITS_LENGTH

private const val PHONE_DIGITS_LENGTH = 11
