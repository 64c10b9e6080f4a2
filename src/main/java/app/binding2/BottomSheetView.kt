/*
 * A FrameLayout that slides between two vertical positions by animating its own translationY:
 * fully in place when expanded, or pushed down so only peekHeight pixels show. Visibility of a
 * small progress bar at its top-end corner backs isLoading. expand, collapse and toggle all go
 * through setExpanded, which updates isExpanded, starts the animation toward targetTranslation and
 * notifies the registered listeners. onLayout reapplies the same target without animation whenever
 * the view's bounds change.
 */
package app.binding2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible

/**
 * A sheet pinned to the bottom of its parent. Collapsed, only its top [peekHeight] pixels show;
 * expanded, all of it. It also carries a small loading indicator at its top edge.
 */
class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Converted from dp to pixels once, at construction: at density 2.0 this is 48 × 2 = 96 px.
     * Assigning a new value does not move the sheet until the next state change or bounds-changing
     * layout.
     */
    var peekHeight: Int = (PEEK_HEIGHT_DP * resources.displayMetrics.density).toInt()

    var isExpanded: Boolean = false
        private set

    /**
     * Has no field of its own: it reads and writes the progress bar's visibility, so it starts
     * false.
     */
    var isLoading: Boolean
        get() = progressBar.isVisible
        set(value) {
            progressBar.isVisible = value
        }

    /**
     * Must be declared before the init block, because property initializers and init blocks run in
     * source order and init adds this bar as a child.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleSmall).apply {
        isVisible = false
    }

    private val stateListeners = mutableListOf<(Boolean) -> Unit>()

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /**
     * Listeners are kept in registration order, and duplicates are allowed and are called once per
     * registration. No removal method is shown.
     */
    fun addOnStateChangedListener(listener: (expanded: Boolean) -> Unit) {
        stateListeners += listener
    }

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    fun toggle() = setExpanded(!isExpanded)

    /**
     * Returns early when the state does not change, so listeners hear only real transitions.
     * isExpanded is set before targetTranslation reads it. Listeners run at once, not when the 250
     * ms animation ends.
     */
    private fun setExpanded(expanded: Boolean) {
        if (expanded == isExpanded) return
        isExpanded = expanded
        animate().setDuration(ANIMATION_DURATION).translationY(targetTranslation())
        stateListeners.forEach { it(expanded) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Snaps without animation so a resized sheet lands at its correct offset. For example,
        // collapsed with height 400 and peekHeight 96, translationY becomes 304.
        if (changed) translationY = targetTranslation()
    }

    /**
     * The clamp keeps the offset from going negative: with height 60 and peekHeight 96, the result
     * is 0 and the whole sheet shows even when collapsed.
     */
    private fun targetTranslation(): Float =
        if (isExpanded) 0f else (height - peekHeight).coerceAtLeast(0).toFloat()

    private companion object {
        const val PEEK_HEIGHT_DP = 48
        const val ANIMATION_DURATION = 250L
    }
}
