/*
 * Moxy view contract for the review bottom dialog; its ViewState queues and replays these calls.
 */
package app.review.dialog

import moxy.MvpView

interface ReviewBottomDialogView : MvpView {

    fun showForm()

    fun setSubmitEnabled(enabled: Boolean)

    fun showProgress()

    fun showError(title: String, text: String)

    fun clearError()

    fun showSentMessage()

    fun showRatingThanks()

    fun showFeedback()

    fun close()
}
