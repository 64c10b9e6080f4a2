/*
 * View holder shown for a CarouselBlockLoaderVO; it declares only its layout.
 */
package app.carousel

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import adapter.BaseViewHolder

class TaxRefundBlockItem(parent: ViewGroup) : BaseViewHolder<CarouselBlockLoaderVO>(parent){
    @LayoutRes
    override val layoutId = 2131558838

    override fun bind(item: CarouselBlockLoaderVO) = Unit
}
