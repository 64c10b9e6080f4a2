/*
 * Runs the column picker: it shows the station's column numbers, remembers the selected index, and
 * on continue decides whether that column may be used. A locked column is first rechecked against
 * freshly loaded station info. If it is free there, it then gets the same live status check that
 * an unlocked column gets at once. Only a free result navigates, and the screen depends on the
 * fueling type. setArgs must run before the view attaches, because every path reads args.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.annotation.StringRes
import ru.syredex.android.carbox.meldetro.before_payment.column.ColumnItem
import columnscreen.GasStationColumnView
import app.ui.ignoreError
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.common.mvp.BasePresenter
import app.meldetro.flow.ApiBalanceMapper
import app.format.StringProvider

@InjectViewState
class GasStationColumnPresenter(
    private val checkGasStationColumnStatusUseCase: CheckGasStationColumnStatusUseCase,
    private val getStationInfoUseCase: ApiBalanceMapper,
    private val stringProvider: StringProvider,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<GasStationColumnView>() {

    /**
     * Reading this before setArgs throws, because it is lateinit.
     */
    private lateinit var args: GasStationColumnScreenArgs

    /**
     * Index into args.columns, set by selectColumn or restoreState and read by onContinueClick and
     * navigateToCalculation, so it must stay within the list.
     */
    private var position: Int = 0

    override fun onFirstViewAttach()
    {
        trackEvent(R.string.at_open)

        viewState.setSubtitle(args.fuel.name)
        viewState.setLoading(false)

        showColumns()
    }


    fun onSavedItemRestored(item: Any, savedState: Bundle) {
        // Only a ColumnItem restores the saved index; any other item leaves position unchanged.
        if (item is ColumnItem) {
            restoreState(savedState)
        }
    }

    private fun restoreState(savedState: Bundle) {
        // A missing key gives 0, the first column.
        position = savedState.getInt(KEY_POSITION)

        viewState.smoothScrollToPosition(position)
    }

     fun selectColumn(itemPos: Int) {
         position = itemPos
         // Clears the presenter's disposables and resets the description and loader, so nothing
         // from the previous column stays on screen.
         compositeDisposable.clear()
         viewState.showDescription(null)
         viewState.setLoading(false)
    }

     fun setArgs(args: GasStationColumnScreenArgs) {
        this.args = args
    }

    fun showColumnDetails() {
        viewState.scrollToPosition(position)
    }

    fun onContinueClick() {
        viewState.setLoading(true)

        val currentColumn = args.columns[position]
        // Unlocked columns go straight to the live status check. Locked ones first reload the
        // station to see whether the lock still holds.
        when (currentColumn.isLocked) {
            false -> checkColumnStatus(currentColumn.id)
            true -> loadStationInfoForColumn(currentColumn.id)
        }
    }

    fun onCloseClick() {
        trackEvent(R.string.at_close)
        viewState.goBack()
    }

    fun onRetryClick() {
        trackEvent(R.string.at_try_again_click)
        viewState.dismissParent()
    }

    private fun showColumns() {
        viewState.showItems(args.columns.map { ColumnItem(it.number.toString()) })
    }

    private fun trackEvent(@StringRes resId: Int) {
        analyticsManager.logEvent(resId)
    }

    private fun checkColumnStatus(idColumn: Long) {
        interact(
            checkGasStationColumnStatusUseCase,
            CheckGasStationColumnStatusUseCase.Params(args.stationId, idColumn)
        ) {
            onStart(false)
            // A true result shows the busy message and stays on this screen. False clears the
            // message and navigates using the current position.
            onSuccess(false) { locked ->
                when (locked) {
                    true -> {
                        viewState.showDescription(stringProvider.getString(R.string.gas_station_column_busy_desc))
                        viewState.setLoading(false)
                    }
                    false -> {
                        viewState.showDescription(null)
                        viewState.setLoading(false)

                        navigateToCalculation()
                    }
                }
            }
            // The error is ignored. The description is cleared and loading stops, the same as a
            // free-but-no-navigation outcome.
            onError(false) { error ->
                ignoreError(error)

                viewState.showDescription(null)
                viewState.setLoading(false)
            }
        }
    }

    private fun loadStationInfoForColumn(idColumn: Long) {
        interact(getStationInfoUseCase, args.stationId) {
            onStart(false)
            onSuccess(false) { station ->
                when (station.columns.firstOrNull {it.id == idColumn}?.isLocked ?: true) {
                    true -> {
                        viewState.showDescription(stringProvider.getString(R.string.gas_station_column_losted))
                        viewState.setLoading(false)
                    }
                    false -> checkColumnStatus(idColumn)
                }
            }
            onError(false) { error ->
                ignoreError(error)

                viewState.showDescription(null)
                viewState.setLoading(false)
            }
        }
    }

    private fun navigateToCalculation() {
        // Builds the calculation arguments from the selected column plus the station, fuel,
        // fueling type and limit held in args.
        val column = args.columns[position]

        val ag = CalculationScreenArgs(
            stationId = args.stationId,
            columnId = column.id,
            columnName = column.number.toString(),
            fuelId = args.fuel.id,
            fuelName = args.fuel.name,
            fuelPrice = args.fuel.price,
            fuelingType = args.fuelingType,
            maxTotalPrice = args.maxTotalPrice,
        )

        // Fueling types other than these three do nothing. The caller has already turned loading
        // off.
        when (args.fuelingType) {
            FuelingType.GAS -> viewState.navigateToGasScreen(ag)
            FuelingType.ORDER_BEFORE -> viewState.navigateToFuelTypeScreen(ag)
            FuelingType.TAKE_NOZZLE_BEFORE -> viewState.navigateToColumnScreen(ag)
            else -> Unit
        }
    }

    companion object {

        private const val KEY_POSITION = "position"
    }
}
