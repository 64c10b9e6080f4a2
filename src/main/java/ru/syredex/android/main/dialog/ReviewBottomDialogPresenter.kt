/*
 * Drives the review bottom dialog: on first attach it shows the form with submit disabled, marks
 * the dialog as shown and logs analytics. Click handlers log an analytics event, then move the
 * view to rating thanks, feedback or close. Feedback text goes through the send use case in a
 * presenter coroutine, with progress shown first and then either the sent message or an error. The
 * store review flow reads reviewInfo, which onRestoreState fills from a bundle.
 */
package ru.syredex.android.main.dialog

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.popup.repository.SendReviewMessageUseCase
import app.review.dialog.ReviewBottomDialogView
import extensions.isNetworkError
import kotlinx.coroutines.launch
import analytics.AnalyticsManager
import crashlytics.CrashlyticsManager
import ru.syredex.android.R
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.managers.review.ReviewManager
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import api.InternalServerException
import util.result.Result2

class ReviewBottomDialogPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val sendReviewMessageUseCase: SendReviewMessageUseCase,
    private val analyticsManager: AnalyticsManager,
    private val resources: Resources,
    private val reviewHelper: ReviewManager,
    private val crashlyticsManager: CrashlyticsManager
) : BaseCoroutinePresenter<ReviewBottomDialogView>(coroutineDispatcherProvider) {

    /**
     * Last text passed to onSendClick, kept so onRetryClick resends the same message; stays empty
     * until the first send.
     */
    private var reviewText: String = ""
    /**
     * Must be assigned before onSendToStore runs, or Kotlin throws when the uninitialized lateinit
     * property is read.
     */
    lateinit var reviewInfo: Result.ReviewSuccess

    /**
     * Moxy calls this once per presenter rather than on every re-attach, so the dialog is marked
     * shown once even across configuration changes.
     */
    override fun onFirstViewAttach() {
        viewState.showForm()
        // Submit stays disabled until onTextLengthChanged reports a non-empty length.
        viewState.setSubmitEnabled(false)

        reviewHelper.markDialogShown()

        logEvent(R.string.review_bottom_dialog_show_analytics)
    }

    private fun sendReviewText(text: String) {
        presenterScope.launch {
            viewState.showProgress()
            // The when replaces the progress shown above with either the error or the sent message
            // once the suspend call returns.
            when (val result = sendReviewMessageUseCase.send(text)) {
                is Result2.Failure -> {
                    logEvent(R.string.review_bottom_dialog_send_failed_analytics)
                    handleError(result.failure)
                }
                is Result2.Success -> {
                    logEvent(R.string.review_bottom_dialog_send_analytics)
                    showSent()
                }
            }
        }
    }

    private fun handleError(failure: Throwable) {
        // Server errors carry their own title and details, shown as-is, with an empty string for
        // whichever is null.
        if (failure is InternalServerException) {
            viewState.showError(
                title = failure.error.title ?: "",
                text = failure.error.details ?: ""
            )
        } else {
            val title = resources.getString(R.string.review_bottom_dialog_error_title)
            // Network failures get the network message; any other throwable gets the generic
            // internal message.
            val text = when {
                failure.isNetworkError() -> {
                    resources.getString(R.string.app_error_network)
                }
                else -> {
                    resources.getString(R.string.app_error_internal)
                }
            }
            viewState.showError(
                title = title,
                text = text
            )
        }
    }

    private fun showSent() {
        viewState.showSentMessage()
    }

    private fun logEvent(@StringRes id: Int) {
        analyticsManager.logEvent(id)
    }

    fun onRateClick() {
        logEvent(R.string.review_bottom_dialog_rate_bar_analytics)
        reviewHelper.markNeverShowAgain()
        viewState.showRatingThanks()
    }

    fun onFeedbackClick() {
        logEvent(R.string.review_bottom_dialog_report_a_problem_analytics)
        viewState.showFeedback()
    }

    fun onLaterClick() {
        logEvent(R.string.review_bottom_dialog_later_analytics)
        viewState.close()
    }

    fun onDismissClick() {
        logEvent(R.string.review_bottom_dialog_dismissed_analytics)
        viewState.close()
    }

    fun onCloseRequest() {
        viewState.close()
    }

    fun onSendToStore(activity: Activity) {
        logEvent(R.string.review_bottom_dialog_send_to_store_analytics)
        presenterScope.launch {
            // Marked before launching, so the dialog is not offered again even if the store review
            // fails.
            reviewHelper.markNeverShowAgain()
            viewState.showProgress()
            when (val result = reviewHelper.launchReview(activity, reviewInfo)) {
                is Result2.Failure -> crashlyticsManager.logException(result.failure)
                is Result2.Success -> Unit
            }
            viewState.close()
        }
    }

    fun onRetryClick() {
        // Before any send this resends the empty initial text.
        sendReviewText(reviewText)
    }

    fun onSendClick(text: String) {
        reviewText = text
        // The old error is cleared before sending so it does not stay visible behind the new
        // progress.
        viewState.clearError()
        sendReviewText(reviewText)
        // Logged after the coroutine is started, so it counts every attempt whatever the outcome.
        logEvent(R.string.review_bottom_dialog_send_text_analytics)
    }

    fun onTextLengthChanged(length: Int) {
        // A length of 0 disables submit; a length of 1 or more enables it.
        viewState.setSubmitEnabled(length > 0)
    }

    fun onRestoreState(bundle: Bundle) {
        // API 33 and above uses the typed getParcelable overload, while older versions cast the
        // untyped result, which gives null on a type mismatch.
        val reviewResultInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "argument_review_info",
                Result.ReviewSuccess::class.java
            )
        } else {
            bundle.getParcelable("argument_review_info") as? Result.ReviewSuccess
        }
        // A missing or mismatched entry leaves reviewInfo as it was.
        reviewResultInfo?.let { reviewInfo = it }
    }
}
