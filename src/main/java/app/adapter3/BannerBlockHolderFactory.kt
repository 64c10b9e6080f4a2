/*
 * Creates a BannerBlockHolder inside p; the adapter registers it for BannerBlockVO models.
 */
package app.adapter3

import android.view.ViewGroup
import app.banner.BannerBlockHolder

object BannerBlockHolderFactory : (ViewGroup) -> BannerBlockHolder {

    override fun invoke(p: ViewGroup): BannerBlockHolder = BannerBlockHolder(p)
}
