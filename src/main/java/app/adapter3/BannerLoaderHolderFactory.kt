/*
 * Creates a BannerLoaderHolder inside p; the adapter registers it for BannerBlockLoaderItem
 * models.
 */
package app.adapter3

import android.view.ViewGroup
import app.banner.BannerLoaderHolder

object BannerLoaderHolderFactory : (ViewGroup) -> BannerLoaderHolder {

    override fun invoke(p: ViewGroup): BannerLoaderHolder = BannerLoaderHolder(p)
}
