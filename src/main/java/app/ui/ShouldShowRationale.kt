/*
 * Asks ActivityCompat whether to explain a permission before requesting it again.
 */
package app.ui

import android.app.Activity
import androidx.core.app.ActivityCompat

fun shouldShowRationale(activity: Activity, permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
