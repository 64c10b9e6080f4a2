package app.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import api.InternalServerException

/**
 * Puts the server's message under "error_message", where Bundle.getErrorMessage reads it.
 */
fun Throwable.toErrorBundle(): Bundle =
    bundleOf("error_message" to (this as? InternalServerException)?.error?.message)
