/*
 * Receiver of location permission results: status, whether to show a rationale, and settings
 * requests.
 */
package gps.permission

import androidx.activity.result.IntentSenderRequest

interface GeoLocationPermissionContract {

    fun onPermissionStatusChanged(status: PermissionStatus)

    fun onPermissionRationale(shouldShow: Boolean)

    fun showSettingsRequest(request: IntentSenderRequest)
}
