/*
 * Lays items out horizontally with snapping and fades each item's background by how far its center
 * is from the middle of the layout. Alpha is recomputed after every horizontal scroll and after
 * every layout pass. Left and right padding are half the screen width minus half the icon width,
 * so the first and last items can reach the center. `Settings` sets the alpha reached at full
 * distance and the share of the half width over which the fade runs.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.SnapHelperLayoutManager

class BgAlphaLayoutManager(
    private val context: Context?,
    snapHelper: SnapHelper,
    private val settings: Settings = Settings(),
    onSnapItemListener: (RecyclerView.LayoutManager, Int, View?) -> Unit
) : SnapHelperLayoutManager(context, RecyclerView.HORIZONTAL, false, snapHelper, onSnapItemListener) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Scrolling by 0 after layout applies the alpha to the new children without moving them.
        scrollHorizontallyBy(0, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        var scrolledBy = 0
        // While the width is still 0, or the orientation isn't horizontal, nothing scrolls and 0
        // is returned.
        if (orientation == RecyclerView.HORIZONTAL && width != 0) {
            scrolledBy = super.scrollHorizontallyBy(dx, recycler, state)
            val minPosition = 0f
            val maxPosition = width / 2.0f
            val minValue = settings.bgScrollRatio * maxPosition
            val maxValue = 255f - settings.bgAlphaValue
            val minAlpha = 255f

            // The farther an item is from the center, the more transparent its background
            for (i in 0 until childCount) {
                getChildAt(i)?.let { view ->
                    val centerX = (view.left + view.right) / 2.0f
                    val valueSet = Pair(minAlpha, maxValue)
                    // The ratio is the distance from the center, capped at `minValue`, as a
                    // fraction from 0 to 1. With the defaults and a width of 1000, `minValue` is
                    // 250. A child centered at 375 is 125 away, which gives a ratio of 0.5, an
                    // alpha of 0.5 × (0 - 255) + 255 = 127.5, and a rounded result of 128.
                    val ratio = (min(
                        minValue,
                        abs(maxPosition - centerX)
                    ) - minPosition) / (minValue - minPosition)
                    val value = ratio * (valueSet.second - valueSet.first) + valueSet.first
                    view.background.alpha = value.roundToInt()
                }
            }
        }
        return scrolledBy
    }

    override fun getPaddingLeft(): Int = calculatePaddingForWidth(context)

    override fun getPaddingRight(): Int = calculatePaddingForWidth(context)

    private fun calculatePaddingForWidth(context: Context?) =
        context?.let {
            // Uses the display width, not this view's width. On a 1080 px display with a 200 px
            // icon the padding is 540 - 100 = 440 px. A null context gives 0.
            context.resources.displayMetrics.widthPixels / 2 -
                    context.resources.getDimensionPixelSize(R.dimen.fuel_icon_width) / 2
        } ?: 0

    /**
     * @param bgAlphaValue - конечное максимальное значение прозрачности для неактивного item'a. Ограничено значением от 0 до 255
     * @param bgScrollRatio - дистанция, ограниченная экраном, на которой будет применяться эффект. Ограничена значением от 0 до 1
     */
    data class Settings(
        val bgAlphaValue: Float = 255f,
        val bgScrollRatio: Float = 0.5f
    )

    companion object
}
