/*
 * Shows a review prompt as a bottom sheet dialog that switches among a form, a progress view and
 * several result screens, and forwards each tap and text edit to its presenter. createInstance
 * puts the review result in the fragment arguments, and moxyPresenter hands those arguments to the
 * presenter through onRestoreState when it builds it. Screens change only by toggling view groups.
 * showProgress hides the form, showForm wires the listeners, and showError, showSentMessage and
 * showNetworkError go through showResultState before filling in the shared status views.
 */
package app.review.dialog

import app.mvp.BaseBindingDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding2.TextItem
import app.ui.addTextChangedListener
import app.ui.getColorCompat
import app.ui.hideKeyboardFor
import app.ui.ext.setBackgroundTintRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.main.dialog.ReviewBottomDialogPresenter

public class ReviewBottomDialog : BaseBindingDialogFragment<TextItem>(), ReviewBottomDialogView {

    /**
     * The lambda runs when moxy creates the presenter. An empty bundle is passed when no arguments
     * were set, so onRestoreState never gets null.
     */
    private val presenter: ReviewBottomDialogPresenter by moxyPresenter {
        App.appComponent().reviewBottomDialogPresenter().apply {
            onRestoreState(arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * The sheet container is the parent of the fragment view. When there is no view yet, nothing
     * happens, and BottomSheetBehavior.from throws if that parent has no bottom sheet behavior.
     */
    private fun expandSheet() {
        (view?.parent as View?)?.let { BottomSheetBehavior.from(it) }?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Runs when the dialog is shown and the view is attached, so the sheet opens fully expanded
     * rather than at its peek height.
     */
    private fun expandOnShow(di: DialogInterface) {
        expandSheet()
    }

    private fun onCloseClick(view: View) {
        presenter.onCloseRequest()
    }

    /**
     * The Not now button leads to the presenter's onFeedbackClick.
     */
    private fun onNotNowClick(view: View) {
        presenter.onFeedbackClick()
    }

    private fun onLaterClick(view: View) {
        presenter.onLaterClick()
    }

    /**
     * requireActivity throws if the fragment is no longer attached when the tap arrives.
     */
    private fun onContactSupportClick(view: View) {
        presenter.onSendToStore(requireActivity())
    }

    private fun onRateClick(view: View) {
        presenter.onRateClick()
    }

    /**
     * The binding comes from the lambda in showForm, which reads the message only at the moment
     * Send is tapped.
     */
    private fun onSendMessageClick(binding: TextItem, view: View) {
        presenter.onSendClick(binding.etMessage.text.toString())
    }

    private fun onErrorActionClick(view: View) {
        presenter.onDismissClick()
    }

    private fun onRetryClick(view: View) {
        presenter.onRetryClick()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, or the bottom sheet style
        // is not applied.
        setStyle(STYLE_NO_TITLE, R.style.MpBottomSheetDialog)
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(::expandOnShow)
        }
    }

    public override fun showProgress() {
        with(binding) {
            ivClose.isVisible = false
            groupForm.isVisible = false
            groupProgress.isVisible = true
            groupDislike.isVisible = false
            // isInvisible keeps the status group's space in the layout while the spinner shows,
            // whereas isVisible = false would remove it.
            groupRequestStatus.isInvisible = true
        }
    }

    override fun showForm() {
        with(binding) {
            // Listeners are attached only here, so the form's buttons do nothing until showForm
            // has run. Calling showForm again replaces the click listeners.
            ivClose.setOnClickListener(::onCloseClick)
            btnNotNow.setOnClickListener(::onNotNowClick)
            btnLater.setOnClickListener(::onLaterClick)
            btnContactSupport.setOnClickListener(::onContactSupportClick)
            btnRate.setOnClickListener(::onRateClick)
            btnSend.setOnClickListener { onSendMessageClick(this, it) }
            // The presenter gets the length of the three text parts joined. For example, parts of
            // 3, 2 and 4 characters give 9.
            tilMessage.addTextChangedListener { before, _, newText, after ->
                presenter.onTextLengthChanged((before + newText + after).length)
            }
            return@with
        }

        return
    }

    public override fun showRatingThanks() {
        with(binding) {
            ivReaction.setImageResource(R.drawable.ic_happy_face_white)
            tvReactionTitle.setText(R.string.review_like_title)
            tvReactionMessage.setText(R.string.review_like_message)

            // Only groupLike and groupRate change here. The form and status groups keep whatever
            // visibility they had.
            groupLike.isVisible = true
            groupRate.isVisible = false
            return@with
        }

        return
    }

    public override fun showFeedback() {
        with(binding) {
            ivReaction.setImageResource(R.drawable.ic_sad_face_white)
            tvReactionTitle.setText(R.string.review_dislike_title)
            tvReactionMessage.setText(R.string.review_dislike_message)

            groupDislike.isVisible = true
            groupRate.isVisible = false
            return@with
        }

        return
    }

    public override fun close() {
        dismiss()
    }

    public override fun clearError() {
        requireContext().hideKeyboardFor(binding.tilMessage)
    }

    public override fun showError(title: String, message: String) {
        with(binding) {
            // showResultState runs first so the close button and status group are visible before
            // their contents are filled in.
            showResultState()
            ivStatus.setImageResource(R.drawable.ic_ben)
            tvStatusTitle.text = title
            tvStatusMessage.text = message
            btnAction.setText(R.string.general_ok)
            // After an error, OK goes to onDismissClick. After sending, the same button goes to
            // onCloseClick.
            btnAction.setOnClickListener(::onErrorActionClick)
            return@with
        }

        return
    }

    override fun showSentMessage() {
        with(binding) {
            showResultState()
            ivStatus.setImageResource(R.drawable.ic_happy_face_white)
            tvStatusTitle.setText(R.string.review_sent_title)
            tvStatusMessage.setText(R.string.review_sent_message)
            btnAction.setText(R.string.general_ok)
            btnAction.setOnClickListener(::onCloseClick)
        }
    }

    fun showNetworkError() {
        with(binding) {
            showResultState()
            ivStatus.setImageResource(R.drawable.ic_no_internet_flat)
            tvStatusTitle.setText(R.string.general_connection_error_title)
            tvStatusMessage.setText(R.string.general_connection_error_message)
            btnAction.setText(R.string.general_connection_error_cta)
            // Here the single action button acts as retry and sends the tap to onRetryClick.
            btnAction.setOnClickListener(::onRetryClick)
            return@with
        }

        return
    }

    /**
     * Shared by the three result screens. It leaves groupLike and groupDislike as they were.
     */
    private fun showResultState() {
        with(binding) {
            ivClose.isVisible = true
            groupForm.isVisible = false
            groupProgress.isVisible = false
            groupRequestStatus.isVisible = true
            return@with
        }

        return
    }

    /**
     * For example, false disables the button and uses button_disabled_background and
     * button_disabled_text, while true restores brand_primary and darker_violet_white.
     */
    public override fun setSubmitEnabled(enabled: Boolean) {
        with(binding.btnSend) {
            isEnabled = enabled

            setBackgroundTintRes(
                if (enabled)
                    R.color.brand_primary
                else
                    R.color.button_disabled_background
            )

            setTextColor(
                requireContext().getColorCompat(
                    if (enabled)
                        R.color.darker_violet_white
                    else
                        R.color.button_disabled_text
                )
            )

            return@with
        }

        return
    }

    /**
     * false stops the inflater from attaching the view to container itself.
     */
    public override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TextItem = TextItem.inflate(inflater, container, false)

    public companion object Factory {

        // bundleOf throws IllegalArgumentException if reviewInfo's type cannot be stored in a
        // Bundle. This bundle is what the presenter receives in onRestoreState.
        public fun createInstance(reviewInfo: Result.ReviewSuccess) = ReviewBottomDialog().apply {
            arguments = bundleOf(ARGUMENT_REVIEW_INFO to reviewInfo)
        }

        private const val ARGUMENT_REVIEW_INFO = "argument_review_info"
    }
}
