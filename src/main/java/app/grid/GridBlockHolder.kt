/*
 * Renders a grid block card with a background, an optional title and subtitle, and a nested
 * three-column grid of items. The nested GridAdapter is built once per holder and gets new items
 * on every bind. The holder keeps the bound block so that clicks inside the grid are reported as
 * that block.
 */
package app.grid

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.recycler.SpacingDecoration
import app.ui.bindBackground
import ru.syredex.android.R

class GridBlockHolder(parent: ViewGroup) : BaseViewHolder<GridBlockVO>(parent) {

    private companion object {
        private const val COLUMN_COUNT = 3
    }

    override val layoutId = R.layout.item_grid_block

    private var item: GridBlockVO? = null

    private val recyclerView: RecyclerView = findView(R.id.recyclerView)

    /**
     * A click on a nested item reports the current block, not the clicked item, together with its
     * bundle. Before the first bind, nothing is reported.
     */
    private val adapter: GridAdapter = GridAdapter { _, bundle -> item?.let { listener?.invoke(it, bundle) } }

    private val titleView: TextView
    private val subtitleView: TextView
    private val defaultTitleColors: ColorStateList
    private val defaultSubtitleColors: ColorStateList

    init {
        titleView = findView(R.id.titleView)
        subtitleView = findView(R.id.subtitleView)
        defaultTitleColors = titleView.textColors
        defaultSubtitleColors = subtitleView.textColors

        recyclerView.layoutManager = GridLayoutManager(context, COLUMN_COUNT)
        recyclerView.adapter = adapter

        val space = R.dimen.space16
        recyclerView.addItemDecoration(SpacingDecoration(space))
    }

    override fun bind(item: GridBlockVO) {
        // The block is stored first, so clicks after this bind refer to the new block.
        this.item = item

        bindBackground(itemView, item.background1, item.background2, R.dimen.radius8)

        setTitle(item.title)
        setSubtitle(item.subtitle)

        applyTextColor(item.textColor)
        adapter.replaceItems(item.items)
        adapter.notifyDataSetChanged()
    }

    private fun setSubtitle(subtitle: String?) {
        if (subtitle != null) {
            subtitleView.text = subtitle
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE

        }

    }

    private fun applyTextColor(textColor: Int?) {
        // A null color restores the layout's default colors, so a reused holder does not keep
        // the last block's text color.
        if (textColor != null) {
            titleView.setTextColor(textColor)
            subtitleView.setTextColor(textColor)
        } else {
            titleView.setTextColor(defaultTitleColors)
            subtitleView.setTextColor(defaultSubtitleColors)
        }

    }

    private fun setTitle(title: String) {
        if (title.isNotBlank()) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

    }
}
