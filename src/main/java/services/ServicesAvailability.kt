package services

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * When Google Play services are missing but the user can fix that, an activity context also gets
 * the system's resolution dialog with requestCode.
 */
fun checkServicesAvailability(context: Context, requestCode: Int): Boolean {
    val availability = GoogleApiAvailability.getInstance()
    val resultCode = availability.isGooglePlayServicesAvailable(context)
    if (resultCode == ConnectionResult.SUCCESS) return true
    if (context is Activity && availability.isUserResolvableError(resultCode)) {
        availability.getErrorDialog(context, resultCode, requestCode)?.show()
    }
    return false
}

fun areServicesAvailable(context: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
