/*
 * Base fragment of the fuel map: it turns map, sheet, list and permission events into presenter
 * calls and carries out the presenter's commands on views a subclass provides. setupViews builds
 * the map controller from the binding and wires its camera, marker and cluster callbacks before
 * the adapters and sheet listeners. The last station list, camera position and empty state are
 * kept so that later taps resolve locally. carBoxMapView is lateinit, so any command that touches
 * the map must arrive after setupViews.
 */
package ru.syredex.android.carbox.meldetro.map

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.meldetro.flow.MeldetroFlowFragment
import app.meldetro.webview.CardOnboardingFragment
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding2.BottomSheetView
import app.fragment.base.BaseMvpFragment2
import app.gasstation.model.GasStationMapItem
import app.map.GasStationMapPresenter
import app.sollarix.SollaRixFragment
import app.ui.gasstation.FilterListAdapter
import gasstation.FooterItem
import gasstation.GasStationAdapter
import gasstation.GasStationForMapVO
import java.util.Locale
import moxy.ktx.moxyPresenter
import paymenthistory.PaymentHistoryFragment
import telmetor.GasStationFilterFragment
import ui.openFragment
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData

/**
 * The fuel map screen driven by [MeldetroMapPresenter]. A subclass supplies the binding, the map
 * controller built on it and the views this base drives: the filter sheet ([bottomSheetView] with
 * [filterRecyclerView], the station list [stationRecyclerView], [scrimView] and its handle [arrowImageView]), the message shown when the
 * map has nothing to show ([infoMessageView]) and the station card ([setCardVisible]).
 */
abstract class MeldetroMapFragment<B : ViewBinding> : BaseMvpFragment2<B>(), MeldetroMapView {

    /**
     * moxyPresenter keeps one presenter for this fragment across recreation, taken from the app
     * component.
     */
    protected val presenter by moxyPresenter { App.appComponent().meldetroMapPresenter() }

    /** The map controller; built from the binding in [setupViews]. */
    protected lateinit var carBoxMapView: GasStationMapPresenter
        private set

    abstract val bottomSheetView: BottomSheetView
    abstract val contentView: View
    abstract val filterRecyclerView: RecyclerView
    abstract val stationRecyclerView: RecyclerView
    abstract val infoMessageView: View
    abstract val scrimView: View
    abstract val arrowImageView: ImageView

    /**
     * Last stations from showStations, kept only as GasStationForMapVO; marker taps are matched
     * against this list by location.
     */
    private var stations: List<GasStationForMapVO> = emptyList()
    /**
     * Latest camera, from the map callback or from moveCamera; it is null until either runs, and
     * cluster taps are ignored while it is null.
     */
    private var cameraPosition: CarBoxCameraPosition? = null
    /**
     * Set while the info message shows, so that a tap on the message knows which button type to
     * send.
     */
    private var emptyState: MapEmptyState? = null
    private var locationButtonEnabled = false

    /**
     * A tap on any filter item opens the filter dialog; the item and position are ignored.
     */
    private val filterAdapter = FilterListAdapter { _, _ -> openGasStationFilters() }
    /**
     * Only station rows reach the presenter, so taps on other rows such as the footer are dropped.
     */
    private val stationAdapter = GasStationAdapter { item, _ -> if (item is GasStationForMapVO) presenter.onStationClick(item) }

    /**
     * Registered at construction, as registerForActivityResult requires; a denial is ignored.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) presenter.onLocationPermissionGranted()
        }

    abstract fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): B

    abstract fun createPresenter(binding: B): GasStationMapPresenter

    abstract fun setCardVisible(visible: Boolean)

    abstract fun showError(payloadBundle: Bundle)

    /**
     * Both init hooks run at the end of setupViews, after both recycler views have their layout
     * managers and adapters.
     */
    abstract fun initFilterViews()

    abstract fun initGasStationViews()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B =
        inflateBinding(inflater, container)

    override fun setupViews() {
        carBoxMapView = createPresenter(binding).apply {
            setOnCameraPositionChanged { position, byUser ->
                cameraPosition = position
                presenter.onCameraPositionChanged(position, byUser)
            }
            setOnGasStationSelected(::onGasStationSelected)
            setOnClusterSelected(::onClusterSelected)
        }
        filterRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        filterRecyclerView.adapter = filterAdapter
        stationRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        stationRecyclerView.adapter = stationAdapter
        // Expanding the sheet shows the scrim and turns the arrow from 90 to 270 degrees;
        // collapsing reverses both.
        bottomSheetView.addOnStateChangedListener { expanded ->
            scrimView.isVisible = expanded
            arrowImageView.rotation = if (expanded) EXPANDED_ARROW_ROTATION else COLLAPSED_ARROW_ROTATION
        }
        arrowImageView.rotation = COLLAPSED_ARROW_ROTATION
        arrowImageView.setOnClickListener { bottomSheetView.toggle() }
        scrimView.setOnClickListener { closeGasStationFilters() }
        infoMessageView.setOnClickListener { onInfoMessageClick() }
        initFilterViews()
        initGasStationViews()
    }

    private fun onGasStationSelected(item: GasStationMapItem) {
        // Finds the station whose location equals the marker's. The first match wins if two
        // stations share coordinates, and an unmatched marker is ignored.
        val station = stations.firstOrNull { it.location == item.location } ?: return
        setCardVisible(true)
        presenter.onStationClick(station)
    }

    private fun onClusterSelected(location: LocationData) {
        // At zoom 11, a cluster tap animates to the cluster's location at zoom 13; before any
        // camera is known it does nothing.
        val current = cameraPosition ?: return
        carBoxMapView.moveCamera(current.copy(target = location, zoom = current.zoom + CLUSTER_ZOOM_STEP), true)
    }

    private fun onInfoMessageClick() {
        // Hides the message and clears the state before forwarding. UPDATE makes the presenter
        // call refresh, and FILTER resets the filter.
        val state = emptyState ?: return
        infoMessageView.isVisible = false
        emptyState = null
        presenter.onEmptyButtonClick(state.buttonType)
    }

    /** Re-checks the location permission, e.g. after the user returns from the system settings. */
    fun requestPermissions() {
        // Only acts when the permission is already granted; it never shows the system prompt.
        if (hasLocationPermission()) presenter.onLocationPermissionGranted()
    }

    fun openGasStationFilters() {
        GasStationFilterFragment().show(childFragmentManager, FILTERS_TAG)
    }

    fun closeGasStationFilters() {
        bottomSheetView.collapse()
    }

    /** The fuel account's screens: the payment history, the saved cards and linking a card. */
    fun showMenu() {
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(R.string.fuel_menu_history) { _, _ -> openFragment(PaymentHistoryFragment()) }
            .setNegativeButton(R.string.fuel_menu_cards) { _, _ -> openFragment(SollaRixFragment()) }
            .setNeutralButton(R.string.fuel_menu_add_card) { _, _ -> openFragment(CardOnboardingFragment()) }
            .show()
    }

    fun closeGasStationInfo() {
        setCardVisible(false)
    }

    fun moveToLocation() {
        // Ignored until the presenter has a user location and enables the button.
        if (locationButtonEnabled) presenter.onLocationClick()
    }

    fun back() {
        // Back first collapses an expanded sheet; only when the sheet is collapsed does the
        // activity's dispatcher handle it.
        if (bottomSheetView.isExpanded) {
            closeGasStationFilters()
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun hasLocationPermission() = ContextCompat.checkSelfPermission(
        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    override fun requestLocationPermission() {
        if (hasLocationPermission()) {
            presenter.onLocationPermissionGranted()
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun clearMarkers() {
        carBoxMapView.updateGasStations(emptyList())
    }

    override fun hideProgress() {
        bottomSheetView.isLoading = false
    }

    override fun moveCamera(position: CarBoxCameraPosition, animate: Boolean) {
        // Recorded here too, so a cluster tap works even before the map reports its first
        // position.
        cameraPosition = position
        carBoxMapView.moveCamera(position, animate)
    }

    /** Opens the fuelling flow for the chosen station over the map. */
    override fun openFuelTypes(args: FuelTypesScreenArgs) {
        MeldetroFlowFragment.newInstance(args).show(childFragmentManager, FLOW_TAG)
    }

    override fun refresh() {
        infoMessageView.isVisible = false
        presenter.onRefresh()
    }

    override fun restoreState(state: Bundle) {
        // Creates arguments when absent and merges state into them, overwriting keys already
        // present.
        val arguments = arguments ?: Bundle().also { arguments = it }
        arguments.putAll(state)
    }

    override fun setLoadingVisible(visible: Boolean) {
        bottomSheetView.isLoading = visible
    }

    override fun setLocationButtonEnabled(enabled: Boolean) {
        locationButtonEnabled = enabled
    }

    override fun showCarBoxMarker(id: Int, locationData: LocationData) {
        carBoxMapView.onLocationUpdated(id, locationData)
    }

    override fun showCurrentLocation() {
        // Collapses the sheet and hides the card before the presenter moves the camera to the
        // user.
        closeGasStationFilters()
        closeGasStationInfo()
    }

    override fun showEmptyView(mapEmptyState: MapEmptyState) {
        // Stored first so that a tap knows the button type. The text is the title and description
        // on two lines and is set only when the view is a TextView, though the view is shown
        // either way.
        emptyState = mapEmptyState
        (infoMessageView as? TextView)?.text = listOf(
            getString(mapEmptyState.titleStringRes),
            getString(mapEmptyState.descriptionStringRes),
        ).joinToString("\n")
        infoMessageView.isVisible = true
    }

    override fun showFilters(filters: List<*>) {
        filterAdapter.submitList(filters.filterNotNull())
    }

    override fun showStations(stations: List<*>) {
        // Non-station items are dropped. An empty result leaves any info message up, since the
        // presenter shows the empty state just before sending an empty list.
        this.stations = stations.filterIsInstance<GasStationForMapVO>()
        if (this.stations.isNotEmpty()) {
            infoMessageView.isVisible = false
            emptyState = null
        }
        carBoxMapView.updateGasStations(this.stations.map { it.toMapItem() })
        // Nearest first, with unknown distances last as Int.MAX_VALUE, then the footer: 500, null
        // and 120 meters come out as 120, 500, null.
        stationAdapter.submitList(this.stations.sortedBy { it.distanceInMeters ?: Int.MAX_VALUE } + FooterItem)
    }

    /**
     * Formats kopecks as rubles with two decimals in the default locale: 5450 gives 54.50, or
     * 54,50 where the locale uses a comma.
     */
    private fun GasStationForMapVO.toMapItem() = GasStationMapItem(
        location = location,
        title = String.format(Locale.getDefault(), "%.2f \u20BD", priceInKopecks / KOPECKS_IN_RUBLE),
        color = color,
    )

    companion object {
        private const val FLOW_TAG = "MeldetroFlowFragment"


        private const val FILTERS_TAG = "gas_station_filters"
        private const val CLUSTER_ZOOM_STEP = 2f
        private const val KOPECKS_IN_RUBLE = 100.0
        private const val COLLAPSED_ARROW_ROTATION = 90f
        private const val EXPANDED_ARROW_ROTATION = 270f
    }
}
