package validation

/**
 * True when [text] holds exactly ten digits. Empty text runs [onEmptyError], any other length
 * runs [onWrongLengthError].
 */
fun validateTenDigits(text: String, onEmptyError: () -> Unit, onWrongLengthError: () -> Unit): Boolean {
    val digits = text.filter { it.isDigit() }
    return when {
        text.isBlank() -> false.also { onEmptyError() }
        digits.length != 10 || digits.length != text.trim().length -> false.also { onWrongLengthError() }
        else -> true
    }
}
