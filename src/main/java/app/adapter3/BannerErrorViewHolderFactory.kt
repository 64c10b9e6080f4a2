/*
 * Creates a new BannerErrorViewHolder in parent p; FinesListAdapter registers it for
 * BannerItemLoaderVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.banner.BannerErrorViewHolder

object BannerErrorViewHolderFactory : (ViewGroup) -> BannerErrorViewHolder {

    override fun invoke(p: ViewGroup): BannerErrorViewHolder = BannerErrorViewHolder(p)
}
