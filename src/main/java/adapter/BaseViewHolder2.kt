/*
 * Holder whose itemView is the root of a view binding created lazily by createBinding, so layoutId
 * is not used.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder2<T, VB : ViewBinding>(private val parent: ViewGroup) : BaseViewHolder<T>(parent) {

    val binding: VB by lazy { createBinding(parent) }

    override val itemView: View
        get() = binding.root

    abstract fun createBinding(parent: ViewGroup): VB
}
