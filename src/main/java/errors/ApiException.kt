package errors

import com.squareup.moshi.Json

/** A request the backend answered with an error body. */
class ApiException(val error: Error) : Exception(error.message) {

    data class Error(
        @Json(name = "code") val code: Int? = null,
        @Json(name = "message") val message: String? = null,
    )
}
