/*
 * Each type is looked up in PromoRepository in turn, and the promo kind decides the shape of its
 * PromoData. A banner gets bannerId plus one BannerBlockVO of its widgets, a full-screen promo
 * gets a PromoLink, and a dialog gets a PromoPopup, both built from the promo url.
 */
package ru.syredex.android.feed

import app.banner.BannerBlockVO
import app.banner.BannerItemVO
import app.ui.ColorUtils
import galberio.PromoRepository
import galberio.PromoRepository.PromoType
import ru.syredex.android.common.network.response.WidgetDataResponse
import util.result.Result2

/** Loads the promo placements of the feed, one feature config per placement type. */
class GetFeedPromoDataUseCase(private val promoRepository: PromoRepository) {

    /**
     * Requests run one after another. For example, types [3, 7] where 7 fails or is EmptyPromo
     * give a single PromoData, for type 3.
     */
    suspend fun getPromoData(types: List<Int>): List<PromoData> = types.mapNotNull { type ->
        when (val result = promoRepository.loadPromoForFeature(type)) {
            is Result2.Success -> when (val promo = result.success.promoType) {
                is PromoType.Banner -> PromoData(type, bannerId = type, items = listOf(BannerBlockVO(promo.widgets.map { it.toBannerItem() })))
                is PromoType.FullScreen -> PromoData(type, link = PromoLink(promo.url))
                is PromoType.Dialog -> PromoData(type, popup = PromoPopup(promo.url))
                PromoType.EmptyPromo -> null
            }
            is Result2.Failure -> null
        }
    }

    /**
     * Only background, title, subtitle, erid and action come from the widget response. A null
     * title or action becomes empty text, and every other banner field stays null.
     */
    private fun WidgetDataResponse.toBannerItem() = BannerItemVO(
        background1 = ColorUtils.parseColor(background), background2 = null, title = title.orEmpty(), subtitle = subtitle,
        textColor = null, closeColor = null, mainButtonText = null, mainButtonTextColor = null, mainButtonColor = null,
        secondaryButtonText = null, secondaryButtonTextColor = null, secondaryButtonColor = null, eridText = erid,
        eridTextColor = null, backgroundImage = null, isBackgroundMultiply = null, mainButtonAction = null,
        secondaryButtonAction = null, action = action.orEmpty(), event = null
    )

    /**
     * getPromoData sets exactly one of bannerId, link and popup, and it fills items only for
     * banners.
     */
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
