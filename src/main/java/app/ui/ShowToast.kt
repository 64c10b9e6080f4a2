/*
 * Shows a short toast whose text comes from a string resource.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun showToast(context: Context, @StringRes messageRes: Int) {
    Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
}
