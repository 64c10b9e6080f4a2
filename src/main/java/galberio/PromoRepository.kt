/*
 * Turns a feature's web-view data into a promo to show. The use case supplies the feature data,
 * the backend is asked for its sale placement group id if one is set, and the response is sorted
 * into a PromoType. A missing id, a failed call or an unusable response all end as EmptyPromo. The
 * result is wrapped together with the feature id.
 */
package galberio

import crashlytics.CrashlyticsManager
import api.BackendApi
import ru.syredex.android.common.network.response.SalePlacementDataResponse
import ru.syredex.android.common.network.response.WidgetDataResponse
import webview.GetWebViewFeatureDataUseCase
import util.result.Result2
import util.result.flatMap
import util.result.map
import util.result.recover

class PromoRepository(
    private val api: BackendApi,
    private val getWebViewFeatureDataUseCase: GetWebViewFeatureDataUseCase,
    private val crashlyticsManager: CrashlyticsManager
) {

    /**
     * Without a placement id the result is a successful EmptyPromo. recover also turns a failure
     * from the use case or the API call into EmptyPromo, so map still wraps a promo with the
     * feature id.
     */
    suspend fun loadPromoForFeature(featureId: Int): Result2<Exception, PromoTypeWrapper> = getWebViewFeatureDataUseCase(featureId)
        .flatMap { data ->
            data.salePlacementGroupId
                ?.let { loadPromoPlacement(it.toInt()) }
                ?: Result2.Success<PromoType>(PromoType.EmptyPromo)
        }
        .recover { PromoType.EmptyPromo }
        .map { PromoTypeWrapper(promoType = it, featureId = featureId) }

    private suspend fun loadPromoPlacement(salePlacementId: Int): Result2<Exception, PromoType> {
        return api.selectSalePlacement(salePlacementId)
            .map { toPromoType(it) }
    }

    // Promos with an unknown type or missing content are reported and replaced by EmptyPromo
    private fun toPromoType(response: SalePlacementDataResponse): PromoType {
        // Unknown or null raw types become NONE, which matches no branch below and is always
        // logged. For example, type "modal" with a blank url skips the DIALOG branch and ends as
        // EmptyPromo.
        val type = PromoDisplayType.fromValue(response.type)

        if (type == PromoDisplayType.FULL_SCREEN) {
            val url = response.url
            if (!url.isNullOrBlank()) {
                return PromoType.FullScreen(url)
            }
        }

        if (type == PromoDisplayType.DIALOG) {
            val url = response.url
            if (!url.isNullOrBlank()) {
                return PromoType.Dialog(url)
            }
        }

        if (type == PromoDisplayType.BANNER) {
            val widgets = response.widgets
            if (!widgets.isNullOrEmpty()) {
                return PromoType.Banner(widgets, response.name)
            }
        }

        crashlyticsManager.logException(IllegalStateException("Not supported promo type: $response"))
        return PromoType.EmptyPromo
    }

    sealed class PromoType {
        object EmptyPromo : PromoType()
        data class FullScreen(val url: String) : PromoType()
        data class Dialog(val url: String) : PromoType()
        data class Banner(val widgets: List<WidgetDataResponse>, val name: String?) : PromoType()
    }

    data class PromoTypeWrapper(val promoType: PromoType, val featureId: Int)

    private enum class PromoDisplayType(val value: String) {
        FULL_SCREEN("fullscreen"), DIALOG("modal"), BANNER("banner"), NONE("");

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Banner" or "modal " falls back to NONE.
             */
            fun fromValue(rawValue: String?): PromoDisplayType = values().find { it.value == rawValue } ?: NONE
        }
    }
}
