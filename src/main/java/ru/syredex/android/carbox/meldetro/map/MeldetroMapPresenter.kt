/*
 * Loads map stations for the camera's visible bounds and the current filter, and turns them into
 * view items or an empty state. The camera starts from fuelPreferences and is saved back on each
 * change. Reloads for filter changes come only from the stream subscribed in onFirstViewAttach.
 * userLocation from tracking enables the location button and supplies distances. A new load
 * disposes the previous one, so one request is in flight at a time.
 */
package ru.syredex.android.carbox.meldetro.map

import analytics.AnalyticsManager
import app.format.StringProvider
import app.location2.TrackingController
import app.ui.gasstation.FilterType
import app.ui.gasstation.GasStationFilterVO
import app.ui.ignoreError
import carbox.prefs.FuelPreferencesApi
import filters.FiltersManager
import gasstation.GasStationForMapVO
import gasstations.GasStationsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationsResponse
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData
import ru.syredex.android.common.mvp.BasePresenter

/**
 * The fuel map: it loads the stations inside the visible region that match the chosen filter,
 * reloading whenever the camera or the filter changes, and remembers the camera for the next visit.
 */
@InjectViewState
class MeldetroMapPresenter(
    private val stringProvider: StringProvider,
    private val analyticsManager: AnalyticsManager,
    private val trackingController: TrackingController,
    private val filtersManager: FiltersManager,
    private val gasStationsRepository: GasStationsRepository,
    private val fuelPreferences: FuelPreferencesApi,
) : BasePresenter<MeldetroMapView>() {

    private var cameraPosition: CarBoxCameraPosition = fuelPreferences.cameraPosition
    /**
     * Null until tracking emits. Distances use the value at mapping time, so stations already
     * shown keep old distances until the next load.
     */
    private var userLocation: LocationData? = null
    private var stations: List<GasStationsResponse.Station> = emptyList()
    /**
     * The load in flight, disposed before a new one starts so that an older response cannot
     * overwrite newer stations.
     */
    private var stationsRequest: Disposable? = null

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.meldetro_page_map)
        // The saved camera is shown first without animation, and the location button stays off
        // until a location arrives.
        viewState.moveCamera(cameraPosition, false)
        viewState.setLocationButtonEnabled(false)
        viewState.requestLocationPermission()
        // Each filter emission redraws the filter items and reloads the stations.
        addDisposable(
            filtersManager.observeFilter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { filter ->
                    viewState.showFilters(filterItems(filter))
                    loadStations()
                }
        )
    }

    fun onLocationPermissionGranted() {
        // Every emission stores the location and enables the button; errors go to ignoreError and
        // enable nothing.
        addDisposable(
            trackingController.updateTracking(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ wrapper ->
                    userLocation = wrapper.location
                    viewState.setLocationButtonEnabled(true)
                }, { ignoreError(it) })
        )
    }

    fun onCameraPositionChanged(position: CarBoxCameraPosition, byUser: Boolean) {
        cameraPosition = position
        fuelPreferences.cameraPosition = position
        // Only user-made moves hide the progress here; the reload below sets it visible again when
        // bounds exist.
        if (byUser) viewState.hideProgress()
        loadStations()
    }

    fun onLocationClick() {
        // With no location yet the click does nothing. Otherwise it keeps the current camera
        // fields but targets the user at zoom 15.
        val location = userLocation ?: return
        viewState.showCurrentLocation()
        viewState.moveCamera(cameraPosition.copy(target = location, zoom = USER_ZOOM), true)
    }

    fun onStationClick(station: GasStationForMapVO) {
        analyticsManager.logEvent(R.string.meldetro_event_map_station_click, mapOf("brand" to station.brand))
        viewState.openFuelTypes(FuelTypesScreenArgs(station.id, station.name, station.location))
    }

    fun onEmptyButtonClick(type: MapEmptyState.MapEmptyStateType) {
        when (type) {
            // An empty Filter clears the selection; the reload comes through the filter
            // subscription if the manager emits it.
            MapEmptyState.MapEmptyStateType.FILTER -> filtersManager.updateFilter(Filter())
            MapEmptyState.MapEmptyStateType.UPDATE -> viewState.refresh()
        }
    }

    fun onRefresh() = loadStations()

    private fun loadStations() {
        // A position without both corners loads nothing and leaves the loading state unchanged.
        val topLeft = cameraPosition.topLeft ?: return
        val bottomRight = cameraPosition.bottomRight ?: return
        stationsRequest?.dispose()
        viewState.setLoadingVisible(true)
        stationsRequest = gasStationsRepository.loadStations(topLeft, bottomRight, filtersManager.currentFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                stations = loaded
                viewState.setLoadingVisible(false)
                showStations()
            }, { error ->
                ignoreError(error)
                viewState.setLoadingVisible(false)
                // On failure the old stations stay in the field, but the markers are cleared and
                // an UPDATE empty state offers a retry.
                viewState.clearMarkers()
                viewState.showEmptyView(
                    MapEmptyState(
                        R.string.meldetro_map_error_title,
                        R.string.meldetro_map_error_description,
                        MapEmptyState.MapEmptyStateType.UPDATE,
                    )
                )
            })
            .also(::addDisposable)
    }

    private fun showStations() {
        viewState.clearMarkers()
        if (stations.isEmpty()) {
            // A non-empty filter makes the empty state FILTER, whose button resets the filter;
            // otherwise UPDATE reloads.
            val filtered = !filtersManager.currentFilter.isEmpty()
            viewState.showEmptyView(
                MapEmptyState(
                    R.string.meldetro_map_empty_title,
                    if (filtered) R.string.meldetro_map_empty_filter_description else R.string.meldetro_map_empty_description,
                    if (filtered) MapEmptyState.MapEmptyStateType.FILTER else MapEmptyState.MapEmptyStateType.UPDATE,
                )
            )
        }
        // Sent after the empty view, even when empty; the fragment then leaves the message
        // visible.
        viewState.showStations(stations.map { it.toMapItem() })
    }

    private fun GasStationsResponse.Station.toMapItem(): GasStationForMapVO {
        val location = LocationData(latitude, longitude)
        // The lowest-priced fuel gives the price and fuel name; a station without fuels shows
        // price 0 and an empty name.
        val cheapest = fuels.minByOrNull { it.price }
        return GasStationForMapVO(
            id = id,
            name = name,
            brand = brand,
            iconUrl = iconUrl,
            location = location,
            color = color,
            distanceInMeters = userLocation?.let { distanceInMeters(it, location) },
            priceInKopecks = cheapest?.price ?: 0,
            fuelType = cheapest?.name.orEmpty(),
        )
    }

    private fun filterItems(filter: Filter): List<GasStationFilterVO> {
        // Two brands and one fuel give a count of 3 and four items: the header carrying 3, then
        // the brands, then the fuel.
        val selected = filter.brands.size + filter.fuels.size
        if (selected == 0) return emptyList()
        return listOf(
            GasStationFilterVO(null, null, null, stringProvider.getString(R.string.gas_station_filter_empty), selected)
        ) + filter.brands.map { GasStationFilterVO(it, FilterType.BRAND, true, it, null) } +
            filter.fuels.map { GasStationFilterVO(it.code, FilterType.FUEL, true, it.name, null) }
    }

    private fun distanceInMeters(from: LocationData, to: LocationData): Int {
        val result = FloatArray(1)
        // distanceBetween writes meters into result[0], and toInt truncates, so 1234.9 becomes
        // 1234.
        android.location.Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toInt()
    }

    private companion object {
        const val USER_ZOOM = 15f
    }
}
