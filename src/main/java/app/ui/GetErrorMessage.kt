package app.ui

import android.content.Context
import android.os.Bundle
import ru.syredex.android.R

/**
 * The server message stored under "error_message", or the common error text when there is none.
 */
fun Bundle.getErrorMessage(context: Context): String =
    getString("error_message")?.takeIf { it.isNotBlank() }
        ?: context.getString(R.string.toast_message_error_common)
