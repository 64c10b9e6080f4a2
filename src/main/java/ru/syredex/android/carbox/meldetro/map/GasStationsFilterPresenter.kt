/*
 * Turns the FiltersManager filter stream into a list of selectable brand and fuel items for
 * GasStationsFilterView. Each emission becomes pendingFilter and, unless it answers a local
 * toggle, also appliedFilter. buildItems takes the options from appliedFilter and their selected
 * state from the emission. A click on an option edits pendingFilter and sends the result back
 * through updateFilter, while the header item calls openFilters. toggleFilter sets filterChanged
 * before calling updateFilter, so the emission that follows keeps the current option set.
 */
package ru.syredex.android.carbox.meldetro.map

import android.os.Bundle
import app.ui.gasstation.FilterType
import app.ui.gasstation.GasStationFilterVO as GasStationFilter
import filters.FiltersManager
import filterview.FilterItemListener
import filterview.GasStationsFilterView
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.common.mvp.BasePresenter
import rx.observeOnMainThreadObservable
import app.format.StringProvider

internal class GasStationsFilterPresenter(
    private val filtersManager: FiltersManager,
    private val stringProvider: StringProvider,
) : BasePresenter<GasStationsFilterView>(),
    FilterItemListener,
    StringProvider by stringProvider {

    /**
     * Set by toggleFilter and cleared by the next emission, so only that one emission leaves
     * appliedFilter unchanged.
     */
    private var filterChanged = false
    /**
     * Defines which options are listed; it is replaced only by emissions that do not follow a
     * toggle.
     */
    private var appliedFilter: Filter = Filter()
    /**
     * Latest emitted filter, used as the base that toggleFilter edits.
     */
    private var pendingFilter: Filter = Filter()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToFilters()
    }

    override fun showEmptyState() {
        viewState.openFilters()
    }

    override fun hasActiveFilter(): Boolean =
        !appliedFilter.isEmpty()

    override fun onItemClick(item: Any, args: Bundle) {
        when (item) {
            is GasStationFilter -> {
                // Only the header item from buildItems has a null id, type and selection, so
                // clicking it opens the filters instead of toggling.
                if (item.id != null && item.filterType != null && item.isFilterSelected != null) {
                    toggleFilter(item.id, item.filterType, !item.isFilterSelected)
                } else {
                    viewState.openFilters()
                }
            }
        }
    }

    private fun subscribeToFilters() {
        filtersManager.observeFilter().observeOnMainThreadObservable()
            .subscribe { filters ->
                pendingFilter = filters

                // Changes made by toggling an item keep the previously shown set of options
                if (!filterChanged) {
                    appliedFilter = filters
                }
                filterChanged = false

                viewState.showItems(buildItems(filters))
            }
            .let(::addDisposable)
    }

    private fun buildItems(filters: Filter): List<GasStationFilter> {
        // Options come from appliedFilter and selection from the emitted filters: applied brands
        // [A, B] with emitted brands [A] give A selected and B unselected.
        val brandItems = appliedFilter.brands.map { brand ->
            GasStationFilter(
                id = brand,
                filterType = FilterType.BRAND,
                isFilterSelected = filters.brands.contains(brand),
                name = brand,
                counter = null,
            )
        }
        val fuelItems = appliedFilter.fuels.map { fuel ->
            GasStationFilter(
                id = fuel.name,
                filterType = FilterType.FUEL,
                isFilterSelected = filters.fuels.contains(fuel),
                name = fuel.name,
                counter = null,
            )
        }

        // Counts selected items across both lists; the header item shows this number.
        val selectedCount = brandItems.count { it.isFilterSelected == true } +
            fuelItems.count { it.isFilterSelected == true }
        // No header and no options are produced when nothing is selected and
        // appliedFilter.isEmpty() is true.
        if (selectedCount == 0 && appliedFilter.isEmpty()) return emptyList()

        val emptyItem = GasStationFilter(
            id = null,
            filterType = null,
            isFilterSelected = null,
            name = getString(R.string.gas_station_filter_empty),
            counter = selectedCount,
        )
        // The header always comes first, then brands, then fuels.
        return listOf(emptyItem) + brandItems + fuelItems
    }

    private fun toggleFilter(value: String, type: FilterType, filterEnable: Boolean) {
        filterChanged = true

        val filter = when (type) {
            FilterType.BRAND -> {
                val brands = if (filterEnable) {
                    // A value is added only when it is among the listed options, so a value
                    // missing from appliedFilter adds nothing; fuels below are matched by name.
                    pendingFilter.brands + appliedFilter.brands.filter { it == value }
                } else {
                    pendingFilter.brands.filter { it != value }
                }
                pendingFilter.copy(brands = brands)
            }

            FilterType.FUEL -> {
                val fuels = if (filterEnable) {
                    pendingFilter.fuels + appliedFilter.fuels.filter { it.name == value }
                } else {
                    pendingFilter.fuels.filter { it.name != value }
                }
                pendingFilter.copy(fuels = fuels)
            }
        }
        filtersManager.updateFilter(filter)
    }
}
