package ru.syredex.android.common.network.interceptors

import api.InternalServerException
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import ru.syredex.android.common.entities.Error

/**
 * Turns the server's error answers into InternalServerException carrying the Error of the body;
 * a body that holds none gives the HTTP code and reason.
 */
class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return response
        val body = response.body?.string().orEmpty()
        val error = runCatching { JSONObject(body) }.getOrNull()?.let { json ->
            Error(
                code = json.optInt("code", response.code),
                message = json.optString("message", null),
                details = json.optString("details", null),
                title = json.optString("title", null),
                link = json.optString("link", null),
            )
        }
        throw InternalServerException(error ?: Error(response.code, response.message))
    }
}
