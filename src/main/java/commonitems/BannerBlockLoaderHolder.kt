package commonitems

import adapter.BaseViewHolder
import android.view.ViewGroup
import app.banner.BannerBlockLoaderItem
import ru.syredex.android.R

/** A progress row standing for a banner block that is still loading. */
class BannerBlockLoaderHolder(parent: ViewGroup) : BaseViewHolder<BannerBlockLoaderItem>(parent) {

    override val layoutId: Int = R.layout.item_profile_loading

    override fun bind(item: BannerBlockLoaderItem) = Unit
}
