/*
 * Keeps only promo entries that carry a url or an image, dropping those where both are null.
 */
package ru.syredex.android.feed

private object PromoListFilter : Function1<List<PromoBlock.PromoData>, List<PromoBlock.PromoData>> {
    override fun invoke(promoDataList: List<PromoBlock.PromoData>): List<PromoBlock.PromoData> {
        return promoDataList.filter {
            it.url != null || it.image != null
        }
    }
}
