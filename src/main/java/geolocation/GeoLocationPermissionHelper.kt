/*
 * The host calls showGeoLocationPermissionRequest. If the permission is already granted, the
 * presenter gets ALLOWED at once. Otherwise the system request is launched, and its result must be
 * passed back to onPermissionsResult, which turns it into a PermissionStatus and a rationale flag.
 * Two dialog methods offer recovery: one opens this app's system settings page, the other restarts
 * the request. The presenter and fragment are fetched through the getters on every use.
 */
package geolocation

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import gps.permission.GeoLocationPermissionContract
import gps.permission.PermissionStatus
import ru.syredex.android.R

/**
 * Asks for the location permission for a screen and tells its presenter the answer; the presenter
 * and the fragment are read only when needed.
 */
class GeoLocationPermissionHelper(
    private val presenterGetter: () -> GeoLocationPermissionContract,
    private val permissionLauncher: ActivityResultLauncher<Array<String>>,
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val fragmentGetter: () -> Fragment,
    private val useFineLocation: Boolean,
) {
    /**
     * Computed on each read. The flag picks the single permission that is checked and that decides
     * the status; when it is false, only ACCESS_COARSE_LOCATION counts.
     */
    private val permission: String
        get() = if (useFineLocation) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION

    fun showGeoLocationPermissionRequest() {
        val fragment = fragmentGetter()
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            presenterGetter().onPermissionStatusChanged(PermissionStatus.ALLOWED)
        } else {
            // Both permissions are requested whatever the flag says, but only the one chosen by
            // permission decides the outcome.
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    fun onPermissionsResult(permissions: Map<String, Boolean>) {
        val rationale = fragmentGetter().shouldShowRequestPermissionRationale(permission)
        // A missing key counts as not granted. Not granted with rationale true gives DENIED, so
        // the system can ask again. Not granted with rationale false gives DENIED_FOREVER.
        val status = when {
            permissions[permission] == true -> PermissionStatus.ALLOWED
            rationale -> PermissionStatus.DENIED
            else -> PermissionStatus.DENIED_FOREVER
        }
        presenterGetter().onPermissionStatusChanged(status)
        // Called after the status update. It is true only for DENIED.
        presenterGetter().onPermissionRationale(status == PermissionStatus.DENIED)
    }

    fun showGeoLocationPermissionDenied() {
        val fragment = fragmentGetter()
        // The positive button opens this app's details page in system settings, using its package
        // name. The negative button only dismisses.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.fuel_location_title)
            .setMessage(R.string.fuel_location_message)
            .setPositiveButton(R.string.fuel_location_positive) { _, _ ->
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
                )
            }
            .setNegativeButton(R.string.fuel_location_negative, null)
            .show()
    }

    fun showGeoLocationDisabled() {
        // Uses the same texts as the denied dialog. Its positive button reruns the request, which
        // reports ALLOWED immediately if the permission was granted in the meantime.
        AlertDialog.Builder(fragmentGetter().requireContext())
            .setTitle(R.string.fuel_location_title)
            .setMessage(R.string.fuel_location_message)
            .setPositiveButton(R.string.fuel_location_positive) { _, _ -> showGeoLocationPermissionRequest() }
            .setNegativeButton(R.string.fuel_location_negative, null)
            .show()
    }

    fun requestIntentSender(intentSenderRequest: IntentSenderRequest) {
        intentSenderLauncher.launch(intentSenderRequest)
    }
}
