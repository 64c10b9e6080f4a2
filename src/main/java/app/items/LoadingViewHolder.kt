/*
 * Shows the view_loading layout as a static row and overrides no binding.
 */
package app.items

import adapter.BaseViewHolder
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ru.syredex.android.R

internal class LoadingViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    @LayoutRes
    override val layoutId = R.layout.view_loading

    override fun bind(item: Any) = Unit
}
