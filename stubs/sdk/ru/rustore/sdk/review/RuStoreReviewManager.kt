/*
 * Stand-in for the RuStore review SDK's manager (ru.rustore.sdk:review, not served here).
 */
package ru.rustore.sdk.review

import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.review.model.ReviewInfo

interface RuStoreReviewManager {

    fun requestReviewFlow(): Task<ReviewInfo>

    fun launchReviewFlow(reviewInfo: ReviewInfo): Task<Unit>
}
