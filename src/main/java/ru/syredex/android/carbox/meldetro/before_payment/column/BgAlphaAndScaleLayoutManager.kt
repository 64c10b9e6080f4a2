/*
 * Lays out a horizontal list in which each child's background alpha and scale fall linearly with
 * the child's distance from half of K0(). Beyond a fixed fraction of that half, the child stays at
 * the minimum values. The effect is recomputed on every S1 call and once more after t1, using a
 * zero delta. A0() and z0() both return the same screen-width-based offset.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.SnapHelperLayoutManager
import snap.OnItemSnapListener

class BgAlphaAndScaleLayoutManager(
    private val context: Context?,
    snapHelper: SnapHelper,
    private val settings: Settings = Settings(),
    onSnapItemListener: OnItemSnapListener
) : SnapHelperLayoutManager(
    context,
    // horizontal orientation
    0,
    false,
    snapHelper,
    onSnapItemListener
) {

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Returns 0 without delegating when J2() is nonzero or K0() is zero. The zero check also
        // keeps scrollMaxDistance, which is a divisor below, from being zero.
        if (orientation != 0 || width == 0) return 0

        val scrollBy = super.scrollHorizontallyBy(dx, recycler, state)
        val maxDistance = width / 2f
        val scrollMaxDistance = maxDistance * settings.scaleScrollRatio
        val bgScrollMaxDistance = maxDistance * settings.bgScrollRatio
        val minBgAlpha = 255f - settings.bgAlphaValue
        val minScale = 1f - settings.scaleValue

        // Background fades and view shrinks as the child moves away from the center
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view != null) {
                val viewCenter = (getDecoratedLeft(view) + getDecoratedRight(view)) / 2f
                val distance = min(scrollMaxDistance, abs(maxDistance - viewCenter))
                val bgDistance = min(bgScrollMaxDistance, abs(maxDistance - viewCenter))
                // With the defaults and K0() = 1000, scrollMaxDistance is 150 and
                // bgScrollMaxDistance is 250. A child centered at 575 is 75 away, which gives
                // scale 0.925 and alpha 178.5 before rounding. Any child 250 or more away stays
                // at 0.85 and 0.
                val scale = (minScale - 1f) * distance / scrollMaxDistance + 1f

                view.background.alpha =
                    ((minBgAlpha - 255f) * bgDistance / bgScrollMaxDistance + 255f).roundToInt()
                view.scaleX = scale
                view.scaleY = scale
            }
        }

        return scrollBy
    }

    /**
     * Half the display width minus half the kit_viewpager_normal_width dimension: 1080 and 600
     * give 240. A null context gives 0.
     */
    private fun calculateCenterOffset(context: Context?): Int {
        return context?.let {
            it.resources.displayMetrics.widthPixels / 2 -
                    it.resources.getDimensionPixelSize(R.dimen.kit_viewpager_normal_width) / 2
        } ?: 0
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        // The zero delta reapplies alpha and scale to the children just laid out.
        scrollHorizontallyBy(0, recycler, state)
    }

    override fun getPaddingLeft(): Int {
        return calculateCenterOffset(context)
    }

    override fun getPaddingRight(): Int {
        return calculateCenterOffset(context)
    }

    data class Settings(
        val bgAlphaValue: Float = 255f,
        val bgScrollRatio: Float = 0.5f,
        val scaleValue: Float = 0.15f,
        val scaleScrollRatio: Float = 0.3f,
    )

    companion object
}
