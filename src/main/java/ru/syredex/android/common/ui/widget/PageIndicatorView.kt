/*
 * Draws one dot per page of a ViewPager or ViewPager2, with the current page's dot opaque white
 * and the rest translucent. Either setup method copies the page count and current page once, then
 * keeps the selection current through a page-change listener that redraws. onMeasure sizes the
 * view to the dots plus padding, and onDraw lays the dots out from left to right.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Radius and gap are dp values scaled to pixels. At density 2 each dot is 8 px wide and
     * neighbouring dots are 16 px apart edge to edge.
     */
    private val radius = 4f * resources.displayMetrics.density
    private val gap = 8f * resources.displayMetrics.density
    private var count = 0
    private var selected = 0

    fun setupViewPager2(pager: ViewPager2) {
        // The count is read only here, so pages added to the adapter later get no dot.
        count = pager.adapter?.itemCount ?: 0
        selected = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selected = position
                invalidate()
            }
        })
        // A new layout is needed because the measured width depends on the count.
        requestLayout()
        invalidate()
    }

    fun setupViewPager(pager: ViewPager) {
        count = pager.adapter?.count ?: 0
        selected = pager.currentItem
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selected = position
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Worked example: 3 pages at density 2 give 3*8 + 2*16 = 56 px before padding. With no
        // pages the width is 0.
        val width = if (count == 0) 0f else count * radius * 2 + (count - 1) * gap
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((radius * 2 + paddingTop + paddingBottom).toInt(), heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        var cx = paddingLeft + radius
        for (i in 0 until count) {
            paint.color = if (i == selected) Color.WHITE else Color.argb(0x66, 0xFF, 0xFF, 0xFF)
            canvas.drawCircle(cx, cy, radius, paint)
            cx += radius * 2 + gap
        }
    }
}
