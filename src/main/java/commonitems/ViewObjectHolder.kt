package commonitems

import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewobject.ViewObject

/** Takes the place of a view object no other holder draws: an empty, zero-height row. */
class ViewObjectHolder(parent: ViewGroup) : BaseViewHolder<ViewObject>(parent) {

    override val itemView: View by lazy {
        View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(0, 0) }
    }

    override fun bind(item: ViewObject) = Unit
}
