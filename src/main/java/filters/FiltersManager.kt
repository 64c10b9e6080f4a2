package filters

import api.BackendApi
import carbox.prefs.FuelPreferencesApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ru.syredex.android.carbox.meldetro.entity.filters.Filter

/**
 * Holds the gas station filter the user chose; it starts from the saved one and every update is
 * saved and sent to the observers.
 */
class FiltersManager(
    private val preferences: FuelPreferencesApi,
    private val api: BackendApi,
) {

    private val filterSubject = BehaviorSubject.createDefault(preferences.selectedFilter)

    val currentFilter: Filter
        get() = filterSubject.value ?: Filter()

    fun observeFilter(): Observable<Filter> = filterSubject.hide()

    fun updateFilter(filter: Filter) {
        preferences.selectedFilter = filter
        filterSubject.onNext(filter)
    }

    /** Every brand and fuel the server can filter stations by. */
    fun loadAvailableFilters(): Single<Filter> =
        api.getGasStationFilters().map { response ->
            Filter(
                brands = response.brands,
                fuels = response.fuels.map { Filter.Fuel(it.code, it.name) },
            )
        }
}
