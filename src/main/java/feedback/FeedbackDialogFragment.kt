/*
 * The presenter drives this dialog through the view methods. While loading, sending is off and the
 * error is hidden. Once the form content arrives, the input appears and sending is turned on.
 * Closing the dialog only dismisses it.
 */
package feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.DialogTaxFeedbackFormBinding
import app.dialogs2.ErrorDialogFragment
import app.dialogs2.TaxFeedbackSuccessDialog
import app.mvp.BaseBindingDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.TaxFeedbackContentResponse
import ru.syredex.android.taxes.feedback.TaxFeedbackView

/**
 * The tax feedback form. A sent message closes it for the sent dialog, a failure opens the error dialog.
 */
class FeedbackDialogFragment : BaseBindingDialogFragment<DialogTaxFeedbackFormBinding>(), TaxFeedbackView {

    private val presenter by moxyPresenter { App.appComponent().taxFeedbackPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTaxFeedbackFormBinding =
        DialogTaxFeedbackFormBinding.inflate(inflater, container, false)

    override fun onBindingCreated() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.sendButton.setOnClickListener {
            // The text is trimmed first, so input of only spaces is never sent, and "  hi " goes
            // out as "hi".
            val message = binding.messageInput.text.toString().trim()
            if (message.isNotEmpty()) presenter.onSendClick(message)
        }
    }

    override fun showLoading() {
        binding.progress.isVisible = true
        binding.errorText.isVisible = false
        binding.sendButton.isEnabled = false
    }

    /**
     * The content itself is not read here; only the progress, the input and the send button
     * change.
     */
    override fun showForm(content: TaxFeedbackContentResponse) {
        binding.progress.isVisible = false
        binding.messageInput.isVisible = true
        binding.sendButton.isEnabled = true
    }

    override fun showSent() {
        // The success dialog goes to the parent's fragment manager before this dialog is
        // dismissed, so it stays on screen afterwards.
        TaxFeedbackSuccessDialog().show(parentFragmentManager, null)
        dismiss()
    }

    override fun showError() {
        binding.progress.isVisible = false
        binding.errorText.isVisible = true
        // Sending stays off when the failure came before the form was shown, because the input is
        // still hidden then.
        binding.sendButton.isEnabled = binding.messageInput.isVisible
        ErrorDialogFragment.newInstance(null).show(parentFragmentManager, null)
    }
}
