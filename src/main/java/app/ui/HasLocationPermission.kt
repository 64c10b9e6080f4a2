package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** True when either the fine or the coarse location permission is granted. */
fun Context.hasLocationPermission(): Boolean =
    hasFineLocationPermission() || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

/** True when the fine (GPS) location permission is granted. */
fun Context.hasFineLocationPermission(): Boolean =
    isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
