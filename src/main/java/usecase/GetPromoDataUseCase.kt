package usecase

import api.BackendApi
import util.result.Result2
import util.result.map

/** A promo feature with a URL is a sale to show; without one there is nothing to show. */
class GetPromoDataUseCase(
    private val api: BackendApi
) {

    suspend operator fun invoke(featureId: Int): Result2<Exception, PromoData> =
        api.getFeatureData(featureId).map { response ->
            val url = response.url
            PromoData(if (url.isNullOrBlank()) PromoAction.None else PromoAction.Sale(url))
        }

    data class PromoData(val action: PromoAction)

    sealed class PromoAction {

        object None : PromoAction()

        data class Sale(val url: String) : PromoAction()
    }
}
