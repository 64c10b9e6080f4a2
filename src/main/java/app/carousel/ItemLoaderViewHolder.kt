/*
 * View holder for a loading carousel item; it declares only its layout.
 */
package app.carousel

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import adapter.BaseViewHolder

class ItemLoaderViewHolder(parent: ViewGroup) : BaseViewHolder<CarouselItemLoaderVO>(parent) {
    @LayoutRes
    override val layoutId = 2131558841

    override fun bind(item: CarouselItemLoaderVO) = Unit
}
