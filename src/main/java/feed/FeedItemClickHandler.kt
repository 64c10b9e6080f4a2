/*
 * Adapts widget clicks for the presenter: each item and its Bundle go straight to
 * FeedPresenter.onWidgetAction, unchanged.
 */
package feed

import android.os.Bundle
import ru.syredex.android.feed.FeedPresenter

class FeedItemClickHandler(
    private val presenter: FeedPresenter
) : (Any, Bundle) -> Unit {

    override fun invoke(item: Any, bundle: Bundle) {
        onItemClick(item, bundle)
    }

    private fun onItemClick(item: Any, bundle: Bundle) {
        presenter.onWidgetAction(item, bundle)
    }
}
