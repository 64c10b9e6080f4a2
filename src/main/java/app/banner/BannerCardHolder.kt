/*
 * Shows the loader layout for a banner card and binds nothing, so every card item looks the same.
 */
package app.banner

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class BannerCardHolder(parent: ViewGroup) : BaseViewHolder<BannerCardItem>(parent) {

    override val layoutId: Int = R.layout.vo_loader

    override fun bind(item: BannerCardItem) = Unit
}
