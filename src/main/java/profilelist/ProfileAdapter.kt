package profilelist

import adapter.BaseDelegateAdapter
import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import kotlin.reflect.KClass

/**
 * An item is drawn by the holder registered for its own class; failing that, by the first one
 * registered for a supertype of it, so a holder registered for an interface covers the rest.
 */
class ProfileAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    private val factories = Factories(delegates)

    fun factories(): Factories = factories

    fun update(items: List<Any?>) {
        replaceItems(items.filterNotNull())
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentItems()[position]
        val viewType = delegates.indexOfFirst { it.first == item::class }
            .takeIf { it >= 0 }
            ?: delegates.indexOfFirst { it.first.isInstance(item) }
        check(viewType >= 0) { "No holder registered for ${item::class.java.name}" }
        return viewType
    }

    class Factories(
        private val delegates: MutableList<Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>>>
    ) {
        /** Registering an item class again replaces its earlier holder factory. */
        fun register(factory: Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>>) {
            val index = delegates.indexOfFirst { it.first == factory.first }
            if (index >= 0) delegates[index] = factory else delegates.add(factory)
        }
    }
}
