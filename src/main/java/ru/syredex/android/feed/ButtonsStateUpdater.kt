/*
 * Sets the feed's promo buttons visible from a list of fines and a list of codes.
 */
package ru.syredex.android.feed

import feed.FeedView
import fines.FineList

private class ButtonsStateUpdater(
    private val presenter: FeedPresenter
) : Function1<Pair<List<FineList.Fine>, List<String>>, Unit> {

    override fun invoke(it: Pair<List<FineList.Fine>, List<String>>) {
        val codes = it.first.mapNotNull { fine -> fine.code }
        // Requires feature 290 and at least one non-null fine code that also appears in the second
        // list.
        val policyVisible = presenter.featureManager.isEnabled(290)
            && codes.intersect(it.second.toSet()).isNotEmpty()
        val confirmationEnabled = presenter.featureManager.isEnabled(301)
        // A codeless fine with non-blank text is enough; flagged fines count only when feature 301
        // is enabled.
        val confirmationVisible = it.first.any { fine -> fine.code == null && fine.text.isNotBlank() }
            || if (confirmationEnabled) {
            it.first.map { fine -> fine.flag }.contains(true)
        } else {
            false
        }

        (presenter.viewState as FeedView).setPromoButtonsVisible(confirmationVisible || policyVisible)
    }
}
