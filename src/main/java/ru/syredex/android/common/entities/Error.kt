/*
 * Holds an error read from backend JSON, plus factories for locally made errors that carry only a
 * code and no message.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json

/**
 * value() is the code; connectionError() has code 1, which FinesListFragment reads as a network
 * problem.
 */
data class Error(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String?,
    @Json(name = "details") val details: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "link") val link: String? = null,
) {

    fun value(): Int = code

    fun title(): String? = title

    fun message(): String? = message

    /**
     * unknown() and commonError() build equal errors, both code 0 with a null message.
     */
    companion object {
        private const val CODE_COMMON = 0
        private const val CODE_CONNECTION = 1

        fun unknown(): Error = Error(CODE_COMMON, null)

        fun commonError(): Error = Error(CODE_COMMON, null)

        fun connectionError(): Error = Error(CODE_CONNECTION, null)
    }
}
