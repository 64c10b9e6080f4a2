/*
 * Response body with a transfer status and a message. Both are private and nullable, and are read
 * only through the status() and message() functions.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class UserTransferStatusResponse(
    @Json(name = "status") private val status: Status? = null,
    @Json(name = "message") private val message: String? = null,
) {

    fun status(): Status? = status

    fun message(): String? = message

    enum class Status {
        ADDED,
        PROCESSING,
        FINISHED,
        ERROR,
    }
}
