/*
 * Wraps the RuStore review SDK behind the ReviewManager2 contract. The first launchReview suspends
 * until the SDK's review-flow request finishes, stores the returned ReviewInfo under its trigger
 * and resumes with a ReviewSuccess naming that trigger. The activity overload looks up the stored
 * info by trigger and launches the flow. If nothing is stored yet, it runs the request first and
 * then launches from the refreshed cache.
 */
package ru.syredex.android.common.managers.review

import features.FeatureManager
import managers.PreferencesManager
import coroutine.CoroutineDispatcherProvider
import android.app.Activity
import android.content.Context
import ru.syredex.android.common.database.Database
import ru.rustore.sdk.review.RuStoreReviewManager as StoreReviewManager
import ru.rustore.sdk.review.RuStoreReviewManagerFactory as StoreReviewManagerFactory
import ru.rustore.sdk.review.model.ReviewInfo
import util.result.Result2
import util.result.flatMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ReviewManager(
    context: Context,
    database: Database,
    featureManager: FeatureManager,
    preferencesManager: PreferencesManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : ReviewManager2(database, featureManager, preferencesManager, coroutineDispatcherProvider) {

    /**
     * Keyed by trigger, so it holds one ReviewInfo per trigger, and a later successful request for
     * the same trigger replaces it. Entries are never removed here.
     */
    private var reviewInfoCache = mutableMapOf<ReviewManager2.ReviewTrigger, ReviewInfo>()

    private val reviewManager: StoreReviewManager =
        StoreReviewManagerFactory.create(context)

    fun isReviewSupported(): Boolean = true

    override suspend fun launchReview(source: ReviewManager2.ReviewTrigger): Result2<Exception, Result> =
        suspendCoroutine { cont ->
            val request = reviewManager.requestReviewFlow()
            // The cache write must happen before resume, because mapFreshReviewInfo reads the
            // cache as soon as the suspended call returns.
            request.addOnSuccessListener { reviewInfo ->
                reviewInfoCache[source] = reviewInfo
                cont.resume(Result2.Success(Result.ReviewSuccess(source)))
            }
            // A failed fetch still resumes with Success carrying NotShown, so callers must
            // check the result type rather than expect Result2.Failure.
            request.addOnFailureListener { exception ->
                cont.resume(Result2.Success(Result.NotShown))
            }
        }

    // Launches with cached review info, otherwise fetches fresh info first.
    suspend fun launchReview(
        activity: Activity,
        request: Result.ReviewSuccess,
    ): Result2<Exception, Unit> = reviewInfoCache[request.info]?.let { reviewInfo ->
        reviewManager.launchReviewFlow(reviewInfo)
        Result2.Success(Unit)
    } ?: launchReview(request.info).mapFreshReviewInfo(request)

    private fun Result2<Exception, Result>.mapFreshReviewInfo(success: Result.ReviewSuccess): Result2<Exception, Unit> {
        return flatMap {
            // The Success result alone proves nothing; the cache entry is what counts. When the
            // request failed, the result is NotShown and no entry exists, so this yields the
            // IllegalStateException Failure.
            reviewInfoCache[success.info]?.let { freshReviewInfo ->
                reviewManager.launchReviewFlow(freshReviewInfo)
                Result2.Success(Unit)
            } ?: Result2.Failure(IllegalStateException("freshReviewInfo is null"))
        }
    }
}
