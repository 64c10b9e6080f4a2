/*
 * Drives the fine map screen through Moxy's viewState. readArguments must run before the first
 * view attach, so the title can read the stored fine. The marker and camera are set only after
 * onMapReady. Navigation clicks are forwarded as a back press.
 */
package ru.syredex.android.fines.details.map

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsManager
import map.MapView
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.mvp.BasePresenter

@InjectViewState
class MapPresenter(
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<MapView>() {

    private var fine: Fine? = null

    fun onMapReady() {
        readFineAndShowOnMap()
    }

    fun onNavigationClick() {
        viewState.onBackPressed()
    }

    fun readArguments(args: Bundle) {
        // On API 33 and above the typed getter is used. Older versions use a safe cast, so a
        // missing value or one that is not a Fine leaves fine null.
        fine = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("extra_fine", Fine::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("extra_fine") as? Fine
        }
    }

    override fun onFirstViewAttach() {
        viewState.initMap()
        viewState.setTitle(fine?.ownerDisplayName)

        trackScreenOpened()
    }

    private fun readFineAndShowOnMap() {
        // Nothing is drawn when the arguments held no fine.
        fine?.let {
            showFineMarker(it)
            showFineLocation(it)
        }
    }

    private fun showFineMarker(fine: Fine) {
        val coordinates = fine.coordinates

        if (coordinates != null) {
            viewState.showMarker(coordinates)
        }
    }

    // Falls back to the GIBDD coordinates with a wider zoom when the fine has no own location
    private fun showFineLocation(fine: Fine) {
        val isGibddCoordinate = fine.coordinates == null
        // When both coordinates are null, the method returns before moving the camera.
        val coordinate = fine.coordinates ?: fine.gibddCoordinates ?: return
        // For example, a fine with only GIBDD coordinates gets zoom 11, and a fine with its own
        // coordinates gets zoom 16.
        val zoom = if (isGibddCoordinate) ZOOM_GIBDD else ZOOM_FINE
        viewState.moveCamera(coordinate, zoom)
    }

    private fun trackScreenOpened() {
        analyticsManager.logEvent(R.string.rf_fines_location_opened)
    }

    companion object {

        private const val ZOOM_GIBDD = 11F

        private const val ZOOM_FINE = 16F
    }
}
