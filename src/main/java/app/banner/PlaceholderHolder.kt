/*
 * Shows the loader layout for a placeholder row and binds nothing.
 */
package app.banner

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class PlaceholderHolder(parent: ViewGroup) : BaseViewHolder<PlaceholderItem>(parent) {

    override val layoutId: Int = R.layout.vo_loader

    override fun bind(item: PlaceholderItem) = Unit
}
