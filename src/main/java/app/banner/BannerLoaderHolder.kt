/*
 * Shows the vo_loader layout for a loading row; bind ignores its item because the view has nothing
 * to fill.
 */
package app.banner

import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R

class BannerLoaderHolder(parent: ViewGroup): BaseViewHolder<Any>(parent) {
    override val layoutId: Int = R.layout.vo_loader

    override fun bind(item: Any) = Unit
}
