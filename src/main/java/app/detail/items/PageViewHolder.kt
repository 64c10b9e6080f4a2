/*
 * Binds a HeaderVO into a debt page row: text fields, an optional struck-through amount, an
 * optional accrual row, a badge, and a horizontal list of status items. Every click and the
 * laid-out height go out through the inherited listener as an integer id plus a Bundle. Scroll
 * state round-trips through the bound item: onViewRecycled writes its pair and the next bind of
 * that same object reads it back.
 */
package app.detail.items

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DebtItemsAdapter
import adapter.BaseViewHolder
import ru.syredex.android.R
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager

class PageViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    override val layoutId = R.layout.item_debt_page

    private val titleText = findView(R.id.debt_fine_title_view) as TextView
    private val subtitleText = findView(R.id.debt_title_desc) as TextView
    private val captionText = findView(R.id.debt_fine_caption_view) as TextView
    private val strikeText = findView(R.id.debt_value_strict_view) as TextView
    private val badgeText = findView(R.id.debt_fine_badge_view) as TextView
    private val itemsList = findView(R.id.debt_items_container) as RecyclerView
    private val clickArea: View = findView(R.id.click_cell)
    private val actionArea: View = findView(R.id.iv_value_update)
    private var infoGroup = findView(R.id.debt_calc_group) as Group
    private var infoTitle = findView(R.id.debt_calc_title_view) as TextView
    private var infoValue = findView(R.id.debt_calc_value_view) as TextView
    private var progressView: View = findView(R.id.progress_indicator)
    private var item: HeaderVO? = null

    /**
     * One layout manager per holder, reused across every bind, so snapping and the decelerating
     * scroll animation stay configured once.
     */
    private val layoutManager = SnappyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
        setScrollDuration(1000)
        setScrollInterpolator(DecelerateInterpolator(2.5f))
    }

    override fun bind(item: Any) {
        // Binding anything other than a HeaderVO throws ClassCastException here.
        item as HeaderVO
        this.item = item
        // A fresh adapter is made on each bind and wired to clickItem, so clicks inside the inner
        // list reach this holder's listener unchanged.
        val adapter = DebtItemsAdapter(::clickItem)
        itemsList.layoutManager = layoutManager
        itemsList.adapter = adapter
        titleText.text = item.name ?: ""
        subtitleText.text = item.description
        captionText.text = item.amount

        // Each optional view is shown and hidden explicitly because a recycled holder keeps the
        // previous item's visibility.
        if (item.fullAmount != null) {
            strikeText.text = item.fullAmount
            strikeText.isVisible = true
            // The strike flag is OR-ed onto the existing paint flags rather than replacing them.
            strikeText.paintFlags = strikeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            strikeText.isVisible = false
        }

        if (item.accrualAmount != null) {
            infoTitle.text = item.accrualTitle
            infoValue.text = item.accrualAmount
            infoGroup.isVisible = true
        } else {
            infoGroup.isVisible = false
        }

        badgeText.isVisible = item.hasDiscount
        clickArea.isVisible = item.isShow127ErrorView

        clickArea.setOnClickListener {
            onIdClick(item, it)
        }

        // While the item is moved to order, the adapter receives no statuses and only the progress
        // view shows.
        if (item.isMovedToOrder) {
            itemsList.isVisible = false
            progressView.isVisible = true
        } else {
            itemsList.isVisible = true
            progressView.isVisible = false
            adapter.submitItems(item.statusList)
        }

        val pair = item.pair

        // Restore the saved scroll position, otherwise jump to the last item
        if (pair != null) {
            // Offset is a pixel left edge, so a saved pair (3, -120) places item 3 with 120 px
            // scrolled off the start.
            layoutManager.scrollToPositionWithOffset(pair.first as Int, pair.second as Int)
        } else if (item.statusList.isNotEmpty()) {
            // The emptiness check avoids scrolling to lastIndex -1.
            itemsList.smoothScrollToPosition(item.statusList.lastIndex)
        }

        // The click listener is attached even when the area is hidden.
        actionArea.isVisible = item.supportUrl != null
        actionArea.setOnClickListener {
            onValueClick(item, it)
        }

        // Report the height of the laid out page
        itemView.doOnLayout {
            // doOnLayout fires once, after the next layout or at once if the view is already laid
            // out and no layout is pending.
            listener?.invoke(10, bundleOf("extra_value" to it.height))
        }
    }

    override fun onViewRecycled(position: Int) {
        item?.let {
            // Returns RecyclerView.NO_POSITION (-1) when no child is visible, which is then stored
            // as the position.
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val offset = layoutManager.findViewByPosition(firstVisibleItemPosition)?.left ?: 0
            // Saved as (first visible position, left offset), with the offset 0 when that view is
            // not found; bind reads this pair back to restore the scroll.
            it.pair = Pair(
                firstVisibleItemPosition,
                offset,
            )
        }
    }

    /**
     * Click handlers do nothing when no listener is set, because of the safe call.
     */
    private fun onIdClick(item: HeaderVO, v: View) {
        listener?.invoke(12, bundleOf("extra_id" to item.transportId))
    }

    private fun onValueClick(item: HeaderVO, v: View) {
        listener?.invoke(14, bundleOf("extra_value" to item.supportUrl))
    }

    /**
     * The inner adapter's id and bundle are passed on unmodified.
     */
    private fun clickItem(id: Int, bundle: Bundle) {
        listener?.invoke(id, bundle)
    }
}
