/*
 * Keeps two filters: availableFilter, the options from filtersManager.loadAvailableFilters(), and
 * pendingFilter, which starts as the manager's current filter and changes with each tap. First
 * attach loads the options on the main thread behind a progress indicator. showFilters then
 * redraws the whole list from both filters after the load and after every edit or reset.
 * onClearClick closes without passing the pending edits on; only onApplyClick hands them to
 * updateFilter before closing.
 */
package ru.syredex.android.carbox.meldetro.map.filter.screen

import android.os.Bundle
import app.format.StringProvider
import app.ui.gasstation.FilterType
import app.ui.gasstation.GasStationFilterVO
import app.ui.toErrorBundle
import filters.FilterSectionItem
import filters.FiltersManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.common.mvp.BasePresenter
import telmetor.FilterGasStationScreenView

/**
 * Edits a copy of the chosen filter over the options the server offers; only apply hands the
 * copy to [FiltersManager].
 */
@InjectViewState
class FilterGasStationScreenPresenter(
    private val filtersManager: FiltersManager,
    private val stringProvider: StringProvider,
) : BasePresenter<FilterGasStationScreenView>() {

    /**
     * Empty until the load succeeds; after a failed load it stays empty, so no rows are drawn and
     * fuel taps find nothing to add.
     */
    private var availableFilter = Filter()
    private var pendingFilter = filtersManager.currentFilter

    override fun onFirstViewAttach() {
        loadFilters()
    }

    fun onItemAction(item: Any, args: Bundle) {
        if (item !is GasStationFilterVO) return
        val id = item.id ?: return
        val selected = item.isFilterSelected ?: return
        // isFilterSelected is the state the row showed before the tap, so a selected row is
        // removed and an unselected one added; a row with no type leaves pendingFilter unchanged
        // and skips the redraw.
        pendingFilter = when (item.filterType) {
            FilterType.BRAND -> pendingFilter.copy(
                brands = if (selected) pendingFilter.brands - id else pendingFilter.brands + id
            )
            FilterType.FUEL -> pendingFilter.copy(
                fuels = if (selected) {
                    pendingFilter.fuels.filter { it.code != id }
                } else {
                    // Adds the offered fuel whose code matches id, so a code absent from
                    // availableFilter adds nothing.
                    pendingFilter.fuels + availableFilter.fuels.filter { it.code == id }
                }
            )
            null -> return
        }
        showFilters()
    }

    fun onApplyClick() {
        filtersManager.updateFilter(pendingFilter)
        viewState.close()
    }

    fun onResetClick() {
        pendingFilter = Filter()
        showFilters()
    }

    fun onClearClick() {
        viewState.close()
    }

    private fun loadFilters() {
        viewState.showProgress()
        addDisposable(
            filtersManager.loadAvailableFilters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ filter ->
                    availableFilter = filter
                    viewState.hideProgress()
                    showFilters()
                }, { error ->
                    viewState.hideProgress()
                    viewState.showError(error.toErrorBundle())
                })
        )
    }

    private fun showFilters() {
        val brands = availableFilter.brands.map { brand ->
            GasStationFilterVO(brand, FilterType.BRAND, pendingFilter.brands.contains(brand), brand, null)
        }
        val fuels = availableFilter.fuels.map { fuel ->
            GasStationFilterVO(fuel.code, FilterType.FUEL, pendingFilter.fuels.contains(fuel), fuel.name, null)
        }
        val items = mutableListOf<Any>()
        // A header goes in only when its section has rows; with no offered brands the list starts
        // at the fuels header.
        if (brands.isNotEmpty()) {
            items += FilterSectionItem(stringProvider.getString(R.string.gas_station_filter_section_brands))
            items.addAll(brands)
        }
        if (fuels.isNotEmpty()) {
            items += FilterSectionItem(stringProvider.getString(R.string.gas_station_filter_section_fuels))
            items.addAll(fuels)
        }
        viewState.showFilters(items)
        viewState.setResetEnabled(!pendingFilter.isEmpty())
    }
}
