/*
 * Connects a location presenter to the Android permission, GPS-settings and app-settings flows of
 * a fragment. The presenter and fragment are fetched through getters on every use, so the handler
 * can be built before either exists. A permission request asks for both fine and coarse location,
 * and its result is mapped to a PermissionState and passed to the presenter. A GPS check sends the
 * disabled case, with its resolution request, to the presenter, which can hand it back through
 * launchGpsRequest. The use-GPS dialog reports the user's choice with setUseLocation.
 */
package gps.permission

import android.Manifest
import android.content.DialogInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import dialog.AlertDialogBuilder
import app.location.checkGpsSettings
import app.location.isCoarseGranted
import app.location.isFineGranted
import app.ui.buildAppSettingsIntent
import app.ui.logMessage
import ru.syredex.android.R

class LocationPermissionHandler(
    private val presenterGetter: () -> LocationPermissionPresenter,
    private val locationPermissionRequest: ActivityResultLauncher<Array<String>>,
    private val enableGpsRequest: ActivityResultLauncher<IntentSenderRequest>,
    private val fragmentGetter: () -> Fragment,
    private val useFineLocation: Boolean,
) : GpsPermissionContract {
    /**
     * Each access calls the getter again, so no presenter reference is kept between calls.
     */
    private val presenter get() = presenterGetter()
    private val fragment: Fragment get() = fragmentGetter()

    override fun showGpsDialog() {
        // The dialog cannot be cancelled, so it only closes through a button, and each button
        // reports its choice before dismissing.
        AlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.dialog_use_gps_title)
            .setMessage(R.string.dialog_use_gps_message)
            .setNegativeButton(R.string.dialog_use_gps_negative) { dialog, _ -> onGpsDeclined(dialog) }
            .setPositiveButton(R.string.dialog_use_gps_positive) { dialog, _ -> onGpsAccepted(dialog) }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun requestLocationPermission() {
        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    fun onPermissionResult(result: Map<String, Boolean>) {
        // Both permissions are always requested, but which grant counts depends on
        // useFineLocation; for example, fine denied and coarse granted is a refusal when
        // useFineLocation is true.
        val granted = if (useFineLocation) result.isFineGranted else result.isCoarseGranted
        // The permission that decided the grant is the one checked for a rationale.
        val shouldShowRationale = fragment.shouldShowRequestPermissionRationale(
            if (useFineLocation) Manifest.permission.ACCESS_FINE_LOCATION
            else Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // A refusal without a rationale to show means the system will not ask again
        val permissionState = when {
            granted -> PermissionState.ALLOWED
            !shouldShowRationale -> PermissionState.DENIED_FOREVER
            else -> PermissionState.DENIED
        }
        presenter.setPermissionState(permissionState)
    }

    override fun launchGpsRequest(request: IntentSenderRequest) {
        enableGpsRequest.launch(request)
    }

    override fun openLocationSettings() {
        fragment.startActivity(fragment.requireContext().buildAppSettingsIntent())
    }

    override fun checkGpsState() {
        // The activity, not the fragment, runs the settings check, and the result comes back
        // through the two callbacks.
        fragment.requireActivity().checkGpsSettings(
            onGpsEnabled = { onGpsEnabled() },
            onGpsDisabled = { request -> onGpsDisabled(request) },
        )
    }

    /**
     * The enabled case is only logged and the presenter is not told.
     */
    private fun onGpsEnabled() {
        logMessage(3, "onGpsEnabled")
    }

    private fun onGpsDisabled(request: IntentSenderRequest) {
        logMessage(3, "onGpsDisabled")
        presenter.onGpsDisabled(request)
    }

    private fun onGpsAccepted(dialog: DialogInterface) {
        presenter.setUseLocation(use = true)
        dialog.dismiss()
    }

    private fun onGpsDeclined(dialog: DialogInterface) {
        presenter.setUseLocation(use = false)
        dialog.dismiss()
    }
}
