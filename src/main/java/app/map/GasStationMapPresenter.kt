package app.map

import app.gasstation.model.GasStationMapItem
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData

/** What the gas station map screen asks of its map: markers, camera and the map's callbacks. */
interface GasStationMapPresenter {

    fun onStart()

    fun onStop()

    /** [type] is the drawable resource of the location marker. */
    fun onLocationUpdated(type: Int, location: LocationData)

    fun removeLocationMarker()

    fun moveCamera(cameraPosition: CarBoxCameraPosition, animate: Boolean)

    fun updateGasStations(gasStations: List<GasStationMapItem>)

    fun setOnGasStationSelected(listener: (GasStationMapItem) -> Unit)

    fun setOnClusterSelected(listener: (LocationData) -> Unit)

    /** The flag is true when the camera moved because of the user's gestures. */
    fun setOnCameraPositionChanged(listener: (CarBoxCameraPosition, Boolean) -> Unit)
}
