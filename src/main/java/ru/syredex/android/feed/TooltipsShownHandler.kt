/*
 * Shows feed tooltips once a list arrives, then stores pref_feed_tooltips_shown as true and logs
 * an event.
 */
package ru.syredex.android.feed

import feed.FeedView

private class TooltipsShownHandler(
    private val presenter: FeedPresenter
) : Function1<List<Any?>, Unit> {

    override fun invoke(it: List<Any?>) {
        // A list with exactly one element is treated as having neither policies nor fines.
        val hasNoPoliciesHasNoFines = it.size == 1
        presenter.onTooltipVisibilityChanged(hasNoPoliciesHasNoFines)

        (presenter.viewState as FeedView).showTooltip(presenter.tooltipPositionSet)

        presenter.preferencesManager.putBoolean("pref_feed_tooltips_shown", true)
        presenter.analyticsManager.logEvent(2132017717)
    }
}
