/*
 * Shows a short toast with the given text from this context.
 */
package app.ui

import android.content.Context
import android.widget.Toast

fun Context.showToastMessage(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
