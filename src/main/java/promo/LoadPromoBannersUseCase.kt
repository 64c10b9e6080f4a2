package promo

import api.BackendApi
import util.result.Result2

/** Each id is a sale placement group; a group that fails to load is left out. */
class LoadPromoBannersUseCase(
    private val api: BackendApi
) {

    suspend operator fun invoke(ids: List<Int>): List<PromoBanner> = ids.mapNotNull { id ->
        when (val result = api.selectSalePlacement(id)) {
            is Result2.Success -> PromoBanner(id, result.success.widgets.orEmpty(), result.success.url)
            is Result2.Failure -> null
        }
    }
}
