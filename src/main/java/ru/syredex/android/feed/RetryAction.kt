/*
 * Calls the presenter's onErrorWidgetRetry with the key captured at construction.
 */
package ru.syredex.android.feed

private class RetryAction(
    private val presenter: FeedPresenter,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        presenter.loadWidgetByUrl(key)
    }
}
