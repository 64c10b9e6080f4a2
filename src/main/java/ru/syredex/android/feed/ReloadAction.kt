/*
 * When invoked, calls the presenter's onPopupRequested; it takes no arguments.
 */
package ru.syredex.android.feed

private class ReloadAction(
    private val presenter: FeedPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.loadWidgetListPopup()
    }
}
