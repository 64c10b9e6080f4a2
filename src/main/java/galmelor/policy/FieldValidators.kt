/*
 * Validates form strings: each helper runs its callback on failure and returns false, otherwise
 * true. The first two helpers behave identically; validateTenDigits adds a digits-and-length
 * check.
 */
package galmelor.policy

import android.text.TextUtils

fun String.isNotBlankOrInvoke(onBlank: () -> Unit): Boolean {
    if (isBlank()) {
        onBlank()
        return false
    }
    return true
}

fun String.checkNotBlank(onBlank: () -> Unit): Boolean {
    if (isBlank()) {
        onBlank()
        return false
    }
    return true
}

// Accepts only a string of exactly ten digits.
fun String.validateTenDigits(
    onBlank: () -> Unit,
    onError: () -> Unit,
): Boolean {
    if (isBlank()) {
        onBlank()
        return false
    }
    // For example, "12345 6789" fails the digit check and "123456789" fails the length check; both
    // call onError, not onBlank.
    if (!TextUtils.isDigitsOnly(this) || length != 10) {
        onError()
        return false
    }
    return true
}
