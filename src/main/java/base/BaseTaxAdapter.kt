/*
 * A ListAdapter whose view types and holders come from a list of item-class delegates, with items
 * compared by the given diff callback.
 */
package base

import adapter.BaseViewHolder
import adapter.createHolder
import adapter.viewTypeOf
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kotlin.reflect.KClass

/** Like [adapter.BaseDelegateAdapter], with the list diffed by [ListAdapter] through [diff]. */
open class BaseTaxAdapter(
    diff: DiffUtil.ItemCallback<Any>,
    private val listener: Function2<*, *, *>? = null
) : ListAdapter<Any, BaseViewHolder.Holder>(diff) {

    /**
     * Must hold an entry for each item class before items are shown, since both the view type and
     * the holder are looked up here.
     */
    val delegates: MutableList<Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>>> = mutableListOf()

    override fun getItemViewType(position: Int): Int = delegates.viewTypeOf(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder.Holder =
        delegates.createHolder(parent, viewType, listener)

    override fun onBindViewHolder(holder: BaseViewHolder.Holder, position: Int) {
        holder.bind(getItem(position))
    }
}
