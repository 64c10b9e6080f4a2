/*
 * Generic RecyclerView adapter over a list of any item type. The position of a class in delegates
 * is its view type: getItemViewType finds the item's class there, and onCreateViewHolder calls the
 * matching factory, hands the new holder the adapter's listener, and returns its Holder wrapper.
 * Binding and recycling are forwarded to the owning BaseViewHolder.
 */
package adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/** Shows each item with the holder registered in [delegates] for the item's exact class. */
open class BaseDelegateAdapter(
    private val listener: Function2<*, *, *>? = null
) : RecyclerView.Adapter<BaseViewHolder.Holder>() {

    /**
     * Index order matters: registering classes A, B and C in that order gives them view types 0, 1
     * and 2.
     */
    val delegates: MutableList<Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>>> = mutableListOf()

    /**
     * Returns the same mutable list, not a copy, as does the list wrapped by holderFactories.
     */
    fun delegates() = delegates

    private var items: List<Any> = emptyList()

    fun holderFactories(): HolderFactories = HolderFactories(delegates)

    fun currentItems(): List<Any> = items

    /**
     * Stores the list by reference without notifying, so the caller must notify the adapter
     * afterwards.
     */
    fun replaceItems(items: List<Any>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = delegates.viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder.Holder =
        delegates.createHolder(parent, viewType, listener)

    override fun onBindViewHolder(holder: BaseViewHolder.Holder, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: BaseViewHolder.Holder) {
        // bindingAdapterPosition may be RecyclerView.NO_POSITION here once the holder is no longer
        // bound.
        holder.owner.onViewRecycled(holder.bindingAdapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder.Holder) {
        holder.owner.onViewDetachedFromWindow(holder.bindingAdapterPosition)
    }
}

/** [delegates] under the registry's name: [register] adds a holder factory for an item class. */
class HolderFactories(private val delegates: MutableList<Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>>>) {
    fun register(factory: Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>>) {
        delegates.add(factory)
    }
}

internal fun List<Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>>>.viewTypeOf(item: Any): Int {
    // Matching is on the exact class, so subclasses do not match. A class registered twice always
    // resolves to its first entry, and an unregistered class fails the check below.
    val viewType = indexOfFirst { it.first == item::class }
    check(viewType >= 0) { "No holder registered for ${item::class.java.name}" }
    return viewType
}

@Suppress("UNCHECKED_CAST")
internal fun List<Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>>>.createHolder(
    parent: ViewGroup,
    viewType: Int,
    listener: Function2<*, *, *>?
): BaseViewHolder.Holder {
    val delegate = this[viewType].second(parent)
    // The cast is unchecked, so the listener must accept any item and a Bundle.
    delegate.listener = listener as ((Any, Bundle) -> Unit)?
    return delegate.holder
}
