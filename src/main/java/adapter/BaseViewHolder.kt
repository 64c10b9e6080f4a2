/*
 * Base for item holders used by BaseDelegateAdapter. The RecyclerView holder is the nested Holder,
 * which wraps this object and takes its itemView; the lazy holder ties each owner to one Holder.
 * itemView is inflated lazily from layoutId into parent without attaching, so a subclass must
 * override layoutId or itemView. The adapter sets listener after construction.
 */
package adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(private val parent: ViewGroup) {

    /** Inflated as [itemView]; holders that build their view another way override [itemView] instead. */
    open val layoutId: Int
        get() = throw IllegalStateException("${javaClass.name} has no layoutId")

    open val itemView: View by lazy { LayoutInflater.from(context).inflate(layoutId, parent, false) }

    val holder: Holder by lazy { Holder(this) }

    val context: Context
        get() = parent.context

    var listener: ((Any, Bundle) -> Unit)? = null

    val view: View
        get() = itemView

    val clickListener: ((Any, Bundle) -> Unit)?
        get() = listener

    open fun bind(item: T) = renderItem(item)

    open fun renderItem(item: T) {}

    open fun onViewRecycled(position: Int) {}

    open fun onViewDetachedFromWindow(position: Int) {}

    /**
     * Throws if the item view has no view with this id.
     */
    fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

    class Holder(val owner: BaseViewHolder<*>) : RecyclerView.ViewHolder(owner.itemView) {

        @Suppress("UNCHECKED_CAST")
        fun bind(item: Any?) = (owner as BaseViewHolder<Any?>).bind(item)
    }
}
