/*
 * Checks SNILS input. validateFormat gives one error for empty input and another for short input,
 * then checks the control number. validateWithError logs an analytics event with the input and the
 * title text on any error, then returns that error. Digit work runs on input without dashes or
 * whitespace.
 */
package ru.syredex.android.taxes.add.snils

import analytics.AnalyticsManager
import android.content.Context
import androidx.annotation.StringRes
import app.ui.stripWhitespace

class SnilsValidator(

    private val context: Context,
    private val analyticsManager: AnalyticsManager

) {

    private fun validateFormat(snils: String): Int? {
        return when {
            // Length counts the raw input, separators included.
            snils.length < 14 -> {
                if (snils.isEmpty()) {
                    2132017220
                } else {
                    2132017221
                }
            }
            isValidChecksum(snils) -> null
            else -> 2132017219
        }
    }

    fun isValidChecksum(input: String): Boolean {
        val snils = normalizeSnils(input)
        if (snils.length < 11 || !snils.take(11).all { it in '0'..'9' }) {
            return false
        }
        // Контрольное число: взвешенная сумма первых девяти цифр по модулю 101
        var sum = 0
        // Example: the first nine digits 123456789 are weighted 9 down to 1, which gives 165; 165
        // mod 101 is 64, so the last two digits must be 64.
        for ((pos, digit) in snils.slice(0..8).withIndex()) {
            sum += (9 - pos) * digit.digitToInt()
        }
        var checkNum = sum.mod(101)
        // Two control digits cannot hold 100, so a remainder of 100 maps to 00.
        if (checkNum == 100) {
            checkNum = 0
        }
        val controlNum = snils.slice(9..10).toInt()
        return checkNum == controlNum
    }

    fun validateWithError(input: String, @StringRes title: Int): Int? {
        val error = validateFormat(input)
        if (error != null) {
            val erroredMetrics = 2132017993
            val params = mapOf(
                context.getString(2132017991) to input,
                context.getString(2132017822) to context.getString(title)
            )
            analyticsManager.logEvent(erroredMetrics, params)
        }
        return error
    }

    companion object {

        fun normalizeSnils(input: String): String {
            return input.replace("-", "").stripWhitespace()
        }
    }
}
