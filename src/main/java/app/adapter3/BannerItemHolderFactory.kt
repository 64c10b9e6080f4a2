/*
 * Creates a BannerItemHolder inside p, serving BannerItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.BannerItemHolder

object BannerItemHolderFactory : (ViewGroup) -> BannerItemHolder {

    override fun invoke(p: ViewGroup): BannerItemHolder = BannerItemHolder(p)
}
