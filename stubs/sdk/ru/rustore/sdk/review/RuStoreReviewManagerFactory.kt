/*
 * Stand-in for the RuStore review SDK's factory (ru.rustore.sdk:review, not served here). The
 * manager it makes always has a review flow; launching it completes at once, as the store's own
 * review form, outside the app, is not there.
 */
package ru.rustore.sdk.review

import android.content.Context
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.review.model.ReviewInfo

object RuStoreReviewManagerFactory {

    fun create(context: Context): RuStoreReviewManager = StoreReviewManager
}

private object StoreReviewManager : RuStoreReviewManager {

    override fun requestReviewFlow(): Task<ReviewInfo> = Task(Result.success(ReviewInfo()))

    override fun launchReviewFlow(reviewInfo: ReviewInfo): Task<Unit> = Task(Result.success(Unit))
}
