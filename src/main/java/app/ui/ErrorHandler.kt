package app.ui

import android.content.Context
import android.content.res.Resources
import api.InternalServerException
import app.format.StringProvider
import ru.syredex.android.R
import java.io.IOException

object ErrorHandler {

    /**
     * The server's own message for an InternalServerException, otherwise the common error text.
     */
    fun from(resources: Resources, throwable: Throwable?): ErrorText {
        val serverMessage = (throwable as? InternalServerException)?.error?.message
        return ErrorText(serverMessage?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.toast_message_error_common))
    }

    fun from(stringProvider: StringProvider, throwable: Throwable?): ErrorText {
        val serverMessage = (throwable as? InternalServerException)?.error?.message
        return ErrorText(serverMessage?.takeIf { it.isNotBlank() } ?: stringProvider.getString(R.string.toast_message_error_common))
    }

    /** The picture and text of the error state for [throwable]: no connection, or the common error. */
    fun getErrorInfo(context: Context, throwable: Throwable?): Pair<Int, String> =
        if (throwable is IOException && throwable !is InternalServerException) {
            R.drawable.ic_no_connection to context.getString(R.string.error_no_internet)
        } else {
            R.drawable.ic_error_default to from(context.resources, throwable).message
        }

    class ErrorText(val message: String)
}
