package commonitems

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

/** A full-width progress row; the item carries nothing to bind. */
class LoadingViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_profile_loading

    override fun bind(item: Any) = Unit
}
