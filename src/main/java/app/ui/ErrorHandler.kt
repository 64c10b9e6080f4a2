package app.ui

import android.content.res.Resources
import api.InternalServerException
import app.format.StringProvider
import ru.syredex.android.R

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

    class ErrorText(val message: String)
}
