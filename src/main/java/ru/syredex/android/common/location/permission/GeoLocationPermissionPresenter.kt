/*
 * Presenter that turns geolocation permission results into view actions. A counter kept in
 * diskStorage.status tracks permanent denials. Allowing or an ordinary denial resets it, each
 * permanent denial raises it, and going past MAX_DENIED_COUNT shows the settings hint. Rationale
 * and settings requests pass straight through to the view state.
 */
package ru.syredex.android.common.location.permission

import androidx.activity.result.IntentSenderRequest
import app.location2.LocationHolder
import gps.permission.GeoLocationPermissionContract
import gps.permission.GeoLocationPermissionView
import gps.permission.PermissionStatus
import ru.syredex.android.common.mvp.BasePresenter

class GeoLocationPermissionPresenter(
    private val diskStorage: LocationHolder,
) : BasePresenter<GeoLocationPermissionView>(), GeoLocationPermissionContract {

    override fun onPermissionStatusChanged(status: PermissionStatus) {
        when (status) {
            PermissionStatus.ALLOWED,
            PermissionStatus.DENIED -> {
                // Any non-permanent answer resets the count, so the hint needs fresh permanent
                // denials.
                diskStorage.status = 0
            }

            PermissionStatus.DENIED_FOREVER -> {
                diskStorage.status++
                // The settings hint appears only after repeated permanent denials
                if (diskStorage.status > MAX_DENIED_COUNT) {
                    viewState.showSettingsHint()
                }
            }

            else -> Unit
        }
    }

    override fun onPermissionRationale(shouldShow: Boolean) {
        if (shouldShow) {
            viewState.showRationale()
        }
    }

    override fun showSettingsRequest(request: IntentSenderRequest) {
        viewState.launchSettings(request)
    }

    companion object {
        private const val MAX_DENIED_COUNT = 1
    }
}
