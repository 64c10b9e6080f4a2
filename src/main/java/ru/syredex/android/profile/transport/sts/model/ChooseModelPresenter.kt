/*
 * Fetches the brands on first attach and a brand's models on tap, through one load helper that
 * shows loading and always ends with showContent. selectedBrand decides which cached list
 * showItems filters. After the search text or a loaded list changes, showItems runs. Back from the
 * models clears selectedBrand and the search and redraws the brands list. Picking a model needs a
 * selected brand and reports both through searchDone.
 */
package ru.syredex.android.profile.transport.sts.model

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.carsearch.CarSearchView
import app.carsearch.ZenroTiaRepository
import app.ui.toErrorBundle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel
import zenrotia.BrandItem
import zenrotia.ModelItem

/**
 * Two-step picker: the brand list first, then the models of the tapped brand. The search text
 * filters whichever list is shown; back from the models returns to the brands.
 */
class ChooseModelPresenter(
    private val zenroTiaRepository: ZenroTiaRepository,
) : BasePresenter<CarSearchView>() {

    /**
     * The lists are cached, so typing or going back to brands filters locally without another
     * request.
     */
    private var brands: List<CarBrand> = emptyList()
    private var models: List<CarModel> = emptyList()
    private var selectedBrand: CarBrand? = null
    private var searchText = ""

    override fun onFirstViewAttach() {
        load(zenroTiaRepository.getBrands()) {
            brands = it
            showItems()
        }
    }

    fun onSearchTextChanged(text: String) {
        searchText = text
        showItems()
    }

    fun clickItem(position: Int, payload: Bundle) {
        payload.parcelable<CarModel>("id_model")?.let { model ->
            val brand = selectedBrand ?: return
            viewState.hideKeyboard()
            viewState.searchDone(brand, model)
            return
        }
        // The model key is checked first; a payload with neither key does nothing.
        payload.parcelable<CarBrand>("id_brand")?.let { brand ->
            selectedBrand = brand
            // Cleared before the request, so a search typed while it runs filters an empty list
            // instead of the previous brand's models.
            models = emptyList()
            resetSearch()
            load(zenroTiaRepository.getModels(brand.id)) {
                // A response for a brand the user has already left, by going back or tapping
                // another brand, is dropped. Brands are compared as data classes, by id and title.
                if (selectedBrand != brand) return@load
                models = it
                showItems()
            }
        }
    }

    fun onBackClick() {
        // A selected brand means the models are shown, so back returns to the brands instead of
        // closing.
        if (selectedBrand != null) {
            selectedBrand = null
            resetSearch()
            showItems()
        } else {
            viewState.exit()
        }
    }

    private fun resetSearch() {
        searchText = ""
        viewState.setSearchText("")
    }

    private fun showItems() {
        val items = if (selectedBrand == null) {
            // The trimmed query may match anywhere in the title, ignoring case: " lad" matches
            // "Lada".
            brands.filter { it.title.contains(searchText.trim(), ignoreCase = true) }.map(::BrandItem)
        } else {
            models.filter { it.title.contains(searchText.trim(), ignoreCase = true) }.map(::ModelItem)
        }
        viewState.setItems(items)
    }

    /**
     * Both outcomes end with showContent, so loading never stays on after a failure; on success
     * onLoaded sets the items before content is shown.
     */
    private fun <T : Any> load(request: Single<T>, onLoaded: (T) -> Unit) {
        viewState.showLoading()
        addDisposable(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onLoaded(it)
                        viewState.showContent()
                    },
                    {
                        viewState.showContent()
                        viewState.showError(it.toErrorBundle())
                    }
                )
        )
    }

    /**
     * The typed getParcelable exists from API 33; older versions use the untyped call with a safe
     * cast, which gives null for a value of another type.
     */
    private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key) as? T
        }
}
