package ru.syredex.android.common.managers.review

import features.FeatureManager
import managers.PreferencesManager
import coroutine.CoroutineDispatcherProvider
import android.app.Activity
import android.content.Context
import outcome.Outcome
import outcome.flatMap
import ru.syredex.android.common.database.Database
import ru.rustore.sdk.review.model.ReviewInfo
import storereview.StoreReviewManager
import storereview.StoreReviewManagerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ReviewManager(
    context: Context,
    database: Database,
    featureManager: FeatureManager,
    preferencesManager: PreferencesManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseManager(database, featureManager, preferencesManager, coroutineDispatcherProvider) {

    /**
     * One entry per request; fetching again for the same request overwrites it, and nothing here
     * removes entries.
     */
    private var reviewInfoCache = mutableMapOf<BaseManager.ReviewRequest, ReviewInfo>()

    private val reviewManager: StoreReviewManager =
        StoreReviewManagerFactory.create(context)

    fun isReviewSupported(): Boolean = true

    override suspend fun requestReviewInfo(reviewRequest: BaseManager.ReviewRequest): Outcome<Result> =
        suspendCoroutine { cont ->
            val request = reviewManager.requestReviewFlow()
            request.addOnSuccessListener { reviewInfo ->
                reviewInfoCache[reviewRequest] = reviewInfo
                cont.resume(Outcome.Success(Result.ReviewSuccess(reviewRequest)))
            }
            // A failed fetch still resumes with Success carrying ReviewFailed, so callers must
            // check the result type rather than expect Outcome.Failure.
            request.addOnFailureListener { exception ->
                cont.resume(Outcome.Success(Result.ReviewFailed))
            }
        }

    // Launches with cached review info, otherwise fetches fresh info first.
    suspend fun launchReview(
        activity: Activity,
        request: Result.ReviewSuccess,
    ): Outcome<Unit> = reviewInfoCache[request.reviewRequest]?.let { reviewInfo ->
        reviewManager.launchReviewFlow(reviewInfo)
        Outcome.Success(Unit)
    } ?: fetchReviewInfo(request.reviewRequest).mapFreshReviewInfo(request)

    private fun Outcome<Result>.mapFreshReviewInfo(success: Result.ReviewSuccess): Outcome<Unit> {
        // A failed fetch passes through unchanged; a successful one that left no cached info for
        // this request becomes a Failure.
        return flatMap {
            reviewInfoCache[success.reviewRequest]?.let { freshReviewInfo ->
                reviewManager.launchReviewFlow(freshReviewInfo)
                Outcome.Success(Unit)
            } ?: Outcome.Failure(IllegalStateException("freshReviewInfo is null"))
        }
    }
}
