/*
 * Shows a count on the help menu item's action view. When invoked with the feed binding, it finds
 * the amount TextView and either hides it for zero or fades it in with the number. If the menu
 * item or action view is missing, nothing changes.
 */
package feed

import android.widget.TextView
import androidx.core.view.isVisible
import app.binding2.FeedBinding
import ru.syredex.android.R

class BadgeCountUpdater(private val count: Int) : (FeedBinding) -> Unit {

    override fun invoke(binding: FeedBinding) {
        binding.setCountBadge(count)
    }

    private fun FeedBinding.setCountBadge(count: Int) {
        val item = toolbar.menu.findItem(R.id.menu_item_help)
        val tvAmount = item?.actionView?.findViewById<TextView>(R.id.menuActionAmount)

        tvAmount?.apply {
            if (count == 0) {
                isVisible = false
                return@apply
            }

            // Alpha is reset to 0 before showing, so every update fades in over 300 ms; for
            // example, count 5 appears as "5".
            alpha = 0f
            isVisible = true
            text = "$count"
            animate().setDuration(DURATION_ANIMATION).alpha(1f)
        }
    }

    companion object {

        private const val DURATION_ANIMATION = 300L
    }
}
