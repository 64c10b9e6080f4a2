/*
 * Stand-in for the RuStore review SDK's factory (ru.rustore.sdk:review, not served here). The
 * manager it makes never has a review flow: every request fails, so no review is shown.
 */
package ru.rustore.sdk.review

import android.content.Context
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.review.model.ReviewInfo

object RuStoreReviewManagerFactory {

    fun create(context: Context): RuStoreReviewManager = UnavailableReviewManager
}

private object UnavailableReviewManager : RuStoreReviewManager {

    override fun requestReviewFlow(): Task<ReviewInfo> = Task(unavailable())

    override fun launchReviewFlow(reviewInfo: ReviewInfo): Task<Unit> = Task(unavailable())

    private fun unavailable() = UnsupportedOperationException("RuStore review is not available in this build")
}
