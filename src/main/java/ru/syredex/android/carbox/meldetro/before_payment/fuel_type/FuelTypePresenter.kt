/*
 * Drives the fuel-type selection screen for a gas station. On first attach it logs a screen event,
 * loads the station info through the use case and shows each fuel with its price formatted to two
 * decimals. Each time the view starts, it restarts location tracking and keeps only the latest fix
 * in userLocation. When the view reports that the location is ready, the distance to the station
 * decides between a distance warning and opening the column screen for the fuel at the stored
 * position. setArgs must run before the view attaches, because almost every path reads args.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import analytics.AnalyticsManager
import android.os.Bundle
import disposables.disposedBy
import app.ui.toErrorBundle as errorToBundle
import extensions.createNumberFormat
import extensions.formatAmountWithCurrency
import app.ui.ignoreError
import app.ui.observeOnMainThreadSingle
import fuelcode.FuelTypeCode
import fueltypeitem.FuelTypeItem
import fueltypeview.FuelTypeView
import gasstation.GetGasStationInfoUseCase
import geodistance.GeoDistanceCalculator
import app.location2.TrackingController
import app.location.LocationDataWrapper
import callbacks.ResultCallback
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs
import ru.syredex.android.common.entities.location.LocationData
import ru.syredex.android.common.mvp.BasePresenterWithViewLifeCycle
import app.format.StringProvider

class FuelTypePresenter(
    private val analyticsManager: AnalyticsManager,
    private val stringProvider: StringProvider,
    private val getGasStationInfoUseCase: GetGasStationInfoUseCase,
    private val geoLocationProvider: TrackingController,
    private val geoDistanceCalculator: GeoDistanceCalculator
) : BasePresenterWithViewLifeCycle<FuelTypeView>() {

    /**
     * Supplied through setArgs; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var args: FuelTypesScreenArgs

    /**
     * Index into gasStationInfo.fuels of the selected fuel; setPosition and restorePosition change
     * it and showColumnScreen reads it.
     */
    private var position: Int = 0

    /**
     * Stays null until the first successful load, so showColumnScreen and showFuelTypesInfo do
     * nothing before then.
     */
    private var gasStationInfo: GetGasStationInfoUseCase.Result? = null

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Most recent fix from tracking; null until the first result arrives.
     */
    private var userLocation: LocationData? = null

    /**
     * Returned from onViewStart, so tracking restarts on every view start, not only the first.
     */
    private val onViewStartAction: BasePresenterWithViewLifeCycle.ViewLifecycle.() -> Unit = {
        startLocationUpdates()
    }

    override fun onFirstViewAttach() {
        showMessage(id = R.string.meldetro_page_fuel_types_name)
        viewState.setTitle(args.gasStationName)
        loadFuelTypes(args)
        viewState.checkLocationPermission()
    }

    private fun loadFuelTypes(screenArgs: FuelTypesScreenArgs) {
        interact(getGasStationInfoUseCase, screenArgs) {
            onSuccess { info ->
                this@FuelTypePresenter.gasStationInfo = info

                // On success the title is set again from the same args that were passed in.
                viewState.setTitle(screenArgs.gasStationName)
                viewState.setAdditionalInfo(info.additionalInfo)
                viewState.showFuelTypes(info.fuels.map { fuel ->
                    FuelTypeItem(
                        fuel.name,
                        fuel.price.formatAmountWithCurrency(
                            stringProvider,
                            createNumberFormat(false, 2)
                        )
                    )
                })
            }

            // A failure is shown through the view and then marked ignored; gasStationInfo keeps
            // whatever value it held before.
            onError(false) { t ->
                viewState.showError(t.errorToBundle())
                ignoreError(t)
            }
        }
    }

    override fun onViewStart(): (BasePresenterWithViewLifeCycle.ViewLifecycle.() -> Unit)? {
        return onViewStartAction
    }

    /**
     * Gas codes always map to GAS whatever take is. Other codes follow the station flag: for
     * example, a non-gas code with take true gives TAKE_NOZZLE_BEFORE, and with false gives
     * ORDER_BEFORE.
     */
    private fun resolveFuelingType(type: String, take: Boolean): FuelingType {
        return when(FuelTypeCode.isGas(type)) {
            true -> FuelingType.GAS
            false -> if(take) FuelingType.TAKE_NOZZLE_BEFORE else FuelingType.ORDER_BEFORE
        }
    }

    private fun startLocationUpdates() {
        disposables.clear()
        // The subscription is tied to the view lifecycle and also added to disposables. Errors are
        // marked ignored and leave the last known location in place.
        viewLifecycle.subscribe(
            geoLocationProvider.updateTracking(true),
            object : ResultCallback<LocationDataWrapper> {
                override fun onResult(result: LocationDataWrapper) {
                    userLocation = result.location
                }

                override fun onError(t: Throwable) {
                    ignoreError(t)
                }

                override fun onProgress() {
                }
            },
        ).disposedBy(disposables)
    }

    private fun showFuelNotAvailable(type: String) = showMessage(
        id = R.string.meldetro_message_fuel_not_available,
        args = mapOf(stringProvider.getString(R.string.meldetro_message_fuel_not_available_fuel) to type)
    )

    private fun showDistanceMessage(distance: Int) = showMessage(
        id = R.string.meldetro_message_distance,
        args = mapOf(stringProvider.getString(R.string.meldetro_message_distance_distance) to distance)
    )

    private fun showUnableLoadRates() {
        showMessage(
            id = R.string.meldetro_message_cant_load_payment_rates
        )

        viewState.close()
    }

    /**
     * Every message ends up as an analytics event keyed by the string resource id, with args as
     * the event parameters.
     */
    private fun showMessage(id: Int, args: Map<String, Any> = emptyMap()) {
        analyticsManager.logEvent(id, args)
    }

    private fun calculateDistance(
        userLocation: LocationData,
        gasStationLocation: LocationData
    ) {
        // The distance result is delivered on the main thread. Above 60 the user is warned, so 61
        // shows the warning while 60 opens the column screen. If the calculation fails, the column
        // screen opens anyway.
        viewLifecycle.add(
            io.reactivex.rxjava3.core.Single.fromCallable { geoDistanceCalculator.calculate(userLocation, gasStationLocation) }
                .observeOnMainThreadSingle()
                .subscribe({ distance ->
                    if (distance > 60) {
                        showDistanceMessage(distance)

                        viewState.showDistanceWarning()
                    } else {
                        showColumnScreen()
                    }
                }, { e ->
                    ignoreError(e)

                    showColumnScreen()
                })
        )
    }

    private fun restorePosition(bundle: Bundle) {
        // Bundle.getInt yields 0 when the key is missing, which selects the first fuel.
        val positionFromBundle = bundle.getInt("position")

        // The view is told only on an actual change; a bundle holding the current position does
        // nothing.
        if (position != positionFromBundle) {
            position = positionFromBundle
            viewState.updateSelectedPosition(position)
        }
    }

    private fun showColumnScreen() {
        // position must be a valid index into fuels. Only columns whose fuelCodes include the
        // selected code are passed on.
        gasStationInfo?.let { info ->
            val selectedFuelExtraInfo = info.fuels[position]

            if (info.columns.none { column -> column.fuelCodes.contains(selectedFuelExtraInfo.code) }) {
                showFuelNotAvailable(type = selectedFuelExtraInfo.code)
            }

            viewState.openColumnScreen(
                GasStationColumnScreenArgs(
                    args.gasStationId,
                    info.columns.filter { column ->
                        column.fuelCodes.contains(selectedFuelExtraInfo.code)
                    },
                    selectedFuelExtraInfo,
                    resolveFuelingType(
                        type = selectedFuelExtraInfo.code,
                        take = info.isTakeNozzleBefore
                    ),
                    info.maxTotalPrice
                )
            )
        }
    }

    fun setArgs(args: FuelTypesScreenArgs) {
        this.args = args
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun showFuelTypesInfo() {
        // A missing additionalInfo is passed as an empty string.
        gasStationInfo?.let { gasStationInfo ->
            viewState.openFuelTypesInfo(
                FuelTypesInfoScreenArgs(
                    gasStationInfo.fuels,
                    args.gasStationName,
                    this@FuelTypePresenter.gasStationInfo?.additionalInfo ?: ""
                )
            )
        }
    }

    fun reloadFuelTypes() = loadFuelTypes(screenArgs = args)

    fun onHideProgress() {
        viewState.hideDistanceWarning()
    }

    fun showLoadingFailure() {
        showUnableLoadRates()
    }

    fun retryLoad() = loadFuelTypes(screenArgs = args)

    /**
     * Only FuelTypeItem selections update the position; other item types are ignored.
     */
    fun onItemSelected(item: Any, bundle: Bundle) {
        when (item) {
            is FuelTypeItem -> restorePosition(bundle = bundle)
            else -> {
            }
        }
    }

    /**
     * With no fix yet, the warning is shown instead of computing a distance.
     */
    fun onUserLocationReady() {
        userLocation?.let { calculateDistance(userLocation = it, gasStationLocation = args.gasStationLocation)
        } ?: kotlin.run {
            viewState.showDistanceWarning()
        }
    }

    fun onLocationRetry() = startLocationUpdates()

    /**
     * Lets the user proceed past the distance warning: the warning is hidden, then the column
     * screen opens without a new distance check.
     */
    fun onShowColumn() {
        onHideProgress()

        showColumnScreen()
    }

    /**
     * Refreshing restarts location tracking; fuel types are not reloaded here.
     */
    fun onRefresh() = onLocationRetry()

    /**
     * Unlike reloadFuelTypes, this also sets the title before the request.
     */
    fun refreshFuelTypes() {
        viewState.setTitle(args.gasStationName)
        loadFuelTypes(screenArgs = args)
    }

    fun syncPosition() {
        // Pushes the stored position to the view without changing it.
        viewState.showSelectedPosition(position)
    }

    companion object
}
