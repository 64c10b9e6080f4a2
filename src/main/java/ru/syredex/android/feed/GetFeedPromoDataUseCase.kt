package ru.syredex.android.feed

import api.BackendApi
import util.result.Result2

/** Loads the promo placements of the feed, one feature config per placement type. */
class GetFeedPromoDataUseCase(private val api: BackendApi) {

    suspend fun getPromoData(types: List<Int>): List<PromoData> = types.mapNotNull { type ->
        when (val result = api.getFeatureData(type)) {
            is Result2.Success -> PromoData(
                type = type,
                bannerId = result.success.featureData?.salePlacementGroupId,
                link = result.success.url?.takeIf { it.isNotBlank() }?.let(::PromoLink),
            )
            is Result2.Failure -> null
        }
    }

    data class PromoData(
        val type: Int,
        val bannerId: Int? = null,
        val link: PromoLink? = null,
        val popup: PromoPopup? = null,
        val items: List<Any> = emptyList(),
    )

    data class PromoLink(val url: String)

    data class PromoPopup(val content: String)
}
