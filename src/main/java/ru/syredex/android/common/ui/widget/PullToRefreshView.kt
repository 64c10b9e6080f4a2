/*
 * Header for the SmartRefreshLayout library: the layout calls onStateChanged as a pull advances,
 * and this view toggles its hint line and steps through the hint list. Every text change goes
 * through showHint, which falls back to the progress_updating string when no hint exists at the
 * current index.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import ru.syredex.android.R

/**
 * Pull-to-refresh header: a spinner and a hint line, shown while pulled or refreshing. While refreshing,
 * each new refresh shows the next of the hints set by [setHints].
 */
class PullToRefreshView(context: Context?) : SimpleComponent(context, null, 0), RefreshHeader {

    enum class PullToRefreshType { FEED, FINES, TAXES }

    private val progress = ProgressBar(context)
    private val hintView = TextView(context)

    private var type = PullToRefreshType.FINES
    private var hints: List<String> = emptyList()
    /**
     * Kept between 0 and hints.size - 1 by the modulo in onStateChanged, and reset to 0 whenever
     * the list changes.
     */
    private var hintIndex = 0

    init {
        // The padding is 16 dp, for example 32 px at density 2.
        val padding = (16 * resources.displayMetrics.density).toInt()
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(padding, padding, padding, padding)
                addView(progress)
                addView(hintView)
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        hintView.gravity = Gravity.CENTER
        // The text is set here, but the line stays hidden until the state first moves away from
        // None.
        hintView.isVisible = false
        showHint()
    }

    fun setType(type: PullToRefreshType) {
        this.type = type
        showHint()
    }

    fun setHints(hints: List<String>) {
        this.hints = hints
        // Restarting at the first hint keeps an index from a longer earlier list from pointing
        // past the new one.
        hintIndex = 0
        showHint()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Every state except None shows the hint, so it appears while pulling, releasing and
        // refreshing, and hides again when the layout returns to None.
        hintView.isVisible = newState != RefreshState.None
        if (newState == RefreshState.RefreshReleased && hints.isNotEmpty()) {
            // The index advances on release. With hints a, b, c, the text during the first pull is
            // a, and each release moves on to b, then c, then back to a.
            hintIndex = (hintIndex + 1) % hints.size
            showHint()
        }
    }

    private fun showHint() {
        // With an empty list this shows the updating string.
        hintView.text = hints.getOrNull(hintIndex) ?: context.getString(R.string.progress_updating)
    }
}
