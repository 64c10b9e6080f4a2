/*
 * Works as a linear layout manager. Each time scrolling comes to rest, it asks the given snap
 * helper which child is snapped and passes that child's adapter position and view to the listener.
 */
package ru.syredex.android.carbox.meldetro

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import snap.OnItemSnapListener

/** A linear carousel that tells the listener which item its snap helper settled on. */
open class SnapHelperLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean,
    private val snapHelper: SnapHelper,
    private val onSnapItemListener: OnItemSnapListener,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val view = snapHelper.findSnapView(this)
            // When the snap helper finds no view, the listener gets NO_POSITION together with a
            // null view, so it must handle both.
            onSnapItemListener(this, view?.let(::getPosition) ?: RecyclerView.NO_POSITION, view)
        }
    }
}
