/*
 * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission in this
 * context.
 */
package app.ui

import android.content.Context
import androidx.core.content.ContextCompat

fun checkPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
