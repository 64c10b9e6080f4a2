package app.ui

import android.content.Context
import android.os.Bundle

/** Shows the error that an error payload bundle describes as a toast. */
fun showErrorToast(context: Context, payload: Bundle) {
    context.showToastMessage(payload.getErrorMessage(context))
}
