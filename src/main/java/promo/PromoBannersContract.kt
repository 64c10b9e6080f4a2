package promo

/**
 * A screen presenter that shows promo banners. Each handler returns true when it consumed the URL
 * (by default none does); a click reaches them in order: onSendPromoEvent, onPromoLinkIntercept,
 * then onOpenPromoBanner for web pages or onOpenPromoLink for other links.
 */
interface PromoBannersContract {

    var promoBannersProducer: PromoBannersProducer

    val bannerIds: List<Int>

    fun onBannersLoaded(bannersData: List<PromoBanner>)

    fun onOpenPromoBanner(url: String): Boolean = false

    fun onSendPromoEvent(url: String): Boolean = false

    fun onPromoLinkIntercept(link: String): Boolean = false

    fun onOpenPromoLink(link: String): Boolean = false
}
