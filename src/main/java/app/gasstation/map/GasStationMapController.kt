/*
 * Places gas station price markers and a current-location marker on a MapKit map, groups the
 * stations into clusters, and passes taps and camera moves to callbacks set through the presenter
 * interface. Each new station list builds a hidden clusterized collection. After 300 ms on the
 * main handler that collection replaces the one on screen. A newer list or onStop cancels the
 * pending swap, and onStart schedules it again. Marker views are inflated once per price label or
 * cluster label and then reused from weak caches. Every map access goes through mapViewGetter, so
 * the MapView must exist whenever any method here runs.
 */
package app.gasstation.map

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import app.ui.ColorUtils
import app.ui.ignoreError
import app.binding2.ClusterMarkerBinding
import app.binding2.PriceMarkerBinding
import app.gasstation.model.GasStationMapItem
import java.util.WeakHashMap
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData
import app.map.GasStationMapPresenter
import ru.syredex.android.R

/**
 * focusRectBottom is the pixel bottom edge of the focus rect that moveCamera sets. mapViewGetter
 * is called on every map access and never stored.
 */
class GasStationMapController(
    private val context: Context,
    private val mapViewGetter: () -> MapView,
    private val focusRectBottom: Int
) : GasStationMapPresenter {

    private var onGasStationSelected: ((GasStationMapItem) -> Unit)? = null
    private var onClusterSelected: ((LocationData) -> Unit)? = null
    private var onCameraPositionChanged: ((CarBoxCameraPosition, Boolean) -> Unit)? = null

    /**
     * The collection now on screen; it starts as an empty collection nested in mapObjectCollection
     * and is replaced by each showClusterCollection call.
     */
    private var clusterCollection: ClusterizedPlacemarkCollection
    private var mapObjectCollection: MapObjectCollection
    private var locationMarker: PlacemarkMapObject? = null
    /**
     * A collection that is built but still hidden and waiting for the delayed swap; null when no
     * swap is pending.
     */
    private var pendingCollection: ClusterizedPlacemarkCollection? = null

    private val priceViewCache = ViewCache()
    private val clusterViewCache = ViewCache()

    /**
     * Runs the delayed collection swaps; removeCallbacksAndMessages(null) clears every queued swap
     * at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val mapObjectTapListener = MapObjectTapListener { mapObject, _ ->
        onGasStationTapped(mapObject)
    }

    private val clusterTapListener = ClusterTapListener { cluster ->
        onClusterTapped(cluster)
    }

    private val clusterListener = ClusterListener { cluster ->
        onClusterCreated(cluster)
    }

    private val cameraListener = CameraListener { map, cameraPosition, updateReason, _ ->
        onCameraPositionChanged(map, cameraPosition, updateReason)
    }

    private val map: Map
        get() = mapViewGetter().mapWindow.map

    init {
        // MapKit is initialized before any map object is created below.
        MapKitFactory.initialize(context)

        mapObjectCollection = map.mapObjects.addCollection()
        clusterCollection = mapObjectCollection.addClusterizedPlacemarkCollection(clusterListener)

        configureLogo()
        // Limits the map's built-in points of interest to zero, so only this controller's markers
        // appear.
        map.poiLimit = 0
    }

    override fun removeLocationMarker() {
        // The reference is cleared even when the placemark is already invalid, so the next
        // location update creates a fresh marker.
        locationMarker?.let { marker ->
            if (marker.isValid) {
                map.mapObjects.remove(marker)
            }
            locationMarker = null
        }
    }

    override fun setOnClusterSelected(listener: (LocationData) -> Unit) {
        onClusterSelected = listener
    }

    /**
     * type is used as a drawable resource id. It is only applied when the marker is created, so a
     * later call with a different type keeps the first icon while the marker stays valid.
     */
    override fun onLocationUpdated(type: Int, location: LocationData) {
        val latLng = Point(location.latitude, location.longitude)

        val marker = locationMarker
        if (marker != null && marker.isValid) {
            marker.geometry = latLng
        } else {
            locationMarker = map.mapObjects.addPlacemark().apply {
                geometry = latLng
                setIcon(ImageProvider.fromResource(context, type))
                zIndex = 100f
            }
        }
    }

    override fun moveCamera(cameraPosition: CarBoxCameraPosition, animate: Boolean) {
        // Tilt and azimuth are always 0, so every move resets any rotation.
        val position = CameraPosition(
            Point(cameraPosition.target.latitude, cameraPosition.target.longitude),
            cameraPosition.zoom,
            0f,
            0f
        )

        if (animate) {
            val animation = Animation(Animation.Type.SMOOTH, 0.5f)
            map.move(position, animation, null)
        } else {
            map.move(position)
        }

        // With a focus rect, the camera centers within the strip from the top of the map to
        // focusRectBottom across the full width; for example, width 1080 and focusRectBottom 600
        // give (0,0)–(1080,600).
        mapViewGetter().mapWindow.focusRect = if (cameraPosition.hasFocusRect) {
            ScreenRect(
                ScreenPoint(0f, 0f),
                ScreenPoint(
                    mapViewGetter().mapWindow.width().toFloat(),
                    focusRectBottom.toFloat()
                )
            )
        } else {
            null
        }
    }

    override fun setOnGasStationSelected(listener: (GasStationMapItem) -> Unit) {
        onGasStationSelected = listener
    }

    override fun onStart() {
        MapKitFactory.getInstance().onStart()
        mapViewGetter().onStart()
        // The camera listener is added here and removed in onStop, so camera callbacks only arrive
        // while the map is started.
        map.addCameraListener(cameraListener)
        map.isRotateGesturesEnabled = false
        map.isTiltGesturesEnabled = false
        map.cameraBounds.setMinZoomPreference(5f)
        // onStop cleared the handler, so a collection still pending from before the stop is
        // scheduled again here.
        pendingCollection?.let { pending ->
            mainHandler.postDelayed({ showClusterCollection(pending) }, 300L)
        }
    }

    override fun setOnCameraPositionChanged(listener: (CarBoxCameraPosition, Boolean) -> Unit) {
        onCameraPositionChanged = listener
    }

    /**
     * Clearing the handler keeps pendingCollection set, which lets onStart finish the swap later.
     */
    override fun onStop() {
        mapViewGetter().onStop()
        MapKitFactory.getInstance().onStop()
        map.removeCameraListener(cameraListener)
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun updateGasStations(gasStations: List<GasStationMapItem>) {
        // Each call creates a new collection. Its placemarks carry the GasStationMapItem as
        // userData, which onGasStationTapped reads back.
        val collection = mapViewGetter().mapWindow.map.mapObjects.addClusterizedPlacemarkCollection(
            clusterListener
        )

        gasStations.forEach { gasStation ->
            collection.addPlacemark().apply {
                geometry = Point(gasStation.location.latitude, gasStation.location.longitude)
                setView(ViewProvider(createGasStationView(gasStation)))
                setIconStyle(IconStyle().apply { anchor = iconAnchor })
                zIndex = 100f
                userData = gasStation
                addTapListener(mapObjectTapListener)
            }
        }

        // Groups placemarks with cluster radius 70 and zoom argument 15; onClusterCreated styles
        // each resulting cluster.
        collection.clusterPlacemarks(70.0, 15)
        // Hidden with a zero-length animation, so the new markers stay off screen until the swap.
        collection.setVisible(false, Animation(Animation.Type.LINEAR, 0f), null)
        // An older pending collection that was never shown is dropped; if removing it throws, the
        // update still goes on.
        pendingCollection?.let { pending ->
            try {
                map.mapObjects.remove(pending)
            } catch (e: Exception) {
                e.ignoreError()
            }
        }
        pendingCollection = collection
        // Only the latest list is shown: several updates within 300 ms end in one swap to the last
        // collection.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ showClusterCollection(collection) }, 300L)
    }

    // Removes the currently shown cluster collection and shows the new one in its place
    private fun showClusterCollection(newCollection: ClusterizedPlacemarkCollection) {
        try {
            // If removing the old collection throws, the swap still proceeds.
            mapViewGetter().mapWindow.map.mapObjects.remove(clusterCollection)
        } catch (e: Exception) {
            e.ignoreError()
        }
        clusterCollection = newCollection
        // Clearing pending here keeps onStart from showing this collection a second time.
        pendingCollection = null
        clusterCollection.setVisible(true, Animation(Animation.Type.LINEAR, 0f), null)
    }

    private fun onGasStationTapped(mapObject: MapObject): Boolean {
        // Returns true, which consumes the tap even when no listener is set.
        onGasStationSelected?.invoke(mapObject.userData as GasStationMapItem)
        return true
    }

    private fun createGasStationView(gasStation: GasStationMapItem): View {
        // The key joins title and color, so "45.9" with "#00AA00" gives "45.9#00AA00". Stations
        // with the same pair share one view. Weak keys let an entry vanish once its key string is
        // collected, and the view is then inflated again.
        val cacheKey = gasStation.title + gasStation.color
        val viewFromCache = priceViewCache.getView(cacheKey)

        return if (viewFromCache != null) {
            viewFromCache
        } else {
            val inflater = LayoutInflater.from(context)
            val view = PriceMarkerBinding.inflate(inflater).apply {
                priceText.text = gasStation.title

                val backgroundDrawable = background.background as GradientDrawable
                // mutate() gives this view its own drawable state, so setting the color does not
                // recolor other markers inflated from the same layout.
                backgroundDrawable.mutate()
                // When the color does not parse, the layout's default background color stays.
                ColorUtils.parseColor(gasStation.color)?.let { colorInt ->
                    backgroundDrawable.setColor(colorInt)
                }
            }.root
            priceViewCache.putView(cacheKey, view)
            view
        }
    }

    /**
     * An invalid cluster or a missing listener returns false, leaving the tap unconsumed.
     */
    private fun onClusterTapped(cluster: Cluster): Boolean {
        if (!cluster.isValid) {
            return false
        }

        val geometry = cluster.appearance.geometry
        val listener = onClusterSelected ?: return false
        listener.invoke(LocationData(geometry.latitude, geometry.longitude))
        return true
    }

    private fun onClusterCreated(cluster: Cluster) {
        cluster.appearance.apply {
            // The label comes from the placemark count, and all clusters with the same label share
            // one cached view.
            setView(ViewProvider(createClusterView(cluster.placemarks.size.toClusterText())))
            zIndex = 100f
        }
        cluster.addClusterTapListener(clusterTapListener)
    }

    private fun Int.toClusterText(): String {
        // 150 placemarks give "99+" and 42 give "42", so cluster views are keyed by at most 100
        // distinct labels.
        return if (this > 99) {
            "99+"
        } else {
            toString()
        }
    }

    private fun createClusterView(text: String): View {
        val viewFromCache = clusterViewCache.getView(text)

        return if (viewFromCache != null) {
            viewFromCache
        } else {
            val inflater = LayoutInflater.from(context)
            val view = ClusterMarkerBinding.inflate(inflater).apply {
                countText.text = text
            }.root
            clusterViewCache.putView(text, view)
            view
        }
    }

    private fun onCameraPositionChanged(
        map: Map,
        cameraPosition: com.yandex.mapkit.map.CameraPosition,
        updateReason: CameraUpdateReason
    ) {
        // The Boolean is true only for gesture-driven moves. The corners are read from the map's
        // visible region at callback time.
        onCameraPositionChanged?.invoke(
            CarBoxCameraPosition(
                target = LocationData(
                    cameraPosition.target.latitude,
                    cameraPosition.target.longitude
                ),
                topLeft = LocationData(
                    map.visibleRegion.topLeft.latitude,
                    map.visibleRegion.topLeft.longitude
                ),
                bottomRight = LocationData(
                    map.visibleRegion.bottomRight.latitude,
                    map.visibleRegion.bottomRight.longitude
                ),
                zoom = cameraPosition.zoom
            ),
            updateReason == CameraUpdateReason.GESTURES
        )
    }

    private fun configureLogo() {
        val logoMarginByFab = context.resources.getDimensionPixelSize(R.dimen.global_space)

        map.logo.apply {
            setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.TOP))
            // Padding's second value offsets the top-right logo vertically by the global_space
            // dimension.
            setPadding(Padding(0, logoMarginByFab))
        }
    }

    companion object {

        /**
         * The marker point sits at the icon's horizontal center, 90% of the way down.
         */
        private val iconAnchor = PointF(0.5f, 0.9f)

        /**
         * Backed by a WeakHashMap, so the String keys are held weakly and cached views can be
         * reclaimed.
         */
        class ViewCache {

            private val cache = WeakHashMap<String, View>()

            fun getView(key: String): View? = cache[key]

            fun putView(key: String, view: View) {
                cache[key] = view
            }
        }
    }
}
