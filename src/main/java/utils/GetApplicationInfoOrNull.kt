package utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/** The installed package's application info, or null when no such package is installed. */
fun Context.getApplicationInfoOrNull(packageName: String): ApplicationInfo? {
    return try {
        packageManager.getApplicationInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
