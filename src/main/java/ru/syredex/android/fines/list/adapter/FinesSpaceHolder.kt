/*
 * Builds one FrameLayout per holder and rebinds it for each item: bind clears what the last item
 * left (child views, background), then sets only the row height, adding a centred ProgressBar or a
 * tint where the item type asks for it.
 */
package ru.syredex.android.fines.list.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import commonitems.SpaceItem
import fineitems.LoadingItem
import listitems.DividerItem

/** Space, divider and loading rows; any other item gets an empty row. */
class FinesSpaceHolder(parent: ViewGroup) : adapter.BaseViewHolder<Any>(parent) {

    override val itemView: View = FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(item: Any) {
        val root = itemView as FrameLayout
        root.removeAllViews()
        // Needed because holders are recycled: a row that last showed a divider would otherwise
        // keep its tint.
        root.setBackgroundColor(0)
        val density = context.resources.displayMetrics.density
        val height = when (item) {
            is SpaceItem -> context.resources.getDimensionPixelSize(item.heightRes)
            is DividerItem -> {
                root.setBackgroundColor(0x1F000000)
                // With no height resource the divider is one pixel per density unit, floored and
                // never below 1; for example, density 2.625 gives 2 px and density 0.75 gives 1
                // px.
                item.heightRes?.let { context.resources.getDimensionPixelSize(it) } ?: density.toInt().coerceAtLeast(1)
            }
            is LoadingItem -> {
                root.addView(ProgressBar(context), FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
                (72 * density).toInt()
            }
            else -> 0
        }
        // Inside apply, this.height is the layout params' field and height is the value chosen
        // above.
        root.layoutParams = root.layoutParams.apply { this.height = height }
    }
}
