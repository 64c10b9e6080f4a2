/*
 * Callbacks for an empty state, active-filter checks and item taps.
 */
package filterview

import android.os.Bundle

interface FilterItemListener {

    fun showEmptyState()

    fun hasActiveFilter(): Boolean

    fun onItemClick(item: Any, args: Bundle)
}
