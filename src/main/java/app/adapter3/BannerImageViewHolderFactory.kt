/*
 * Creates a new BannerImageViewHolder in parent p; the adapter uses it for BannerItemErrorVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.banner.BannerImageViewHolder

object BannerImageViewHolderFactory : (ViewGroup) -> BannerImageViewHolder {

    override fun invoke(p: ViewGroup): BannerImageViewHolder = BannerImageViewHolder(p)
}
