/*
 * Delegate adapter that lets subclasses register item classes with the factories that build their
 * view holders.
 */
package base

import adapter.BaseDelegateAdapter
import adapter.BaseViewHolder
import android.view.ViewGroup
import kotlin.reflect.KClass

open class BaseAdapter(listener: Function2<*, *, *>? = null) : BaseDelegateAdapter(listener) {

    fun register(vararg delegates: Pair<KClass<*>, (ViewGroup) -> BaseViewHolder<*>>) {
        this.delegates += delegates
    }
}
