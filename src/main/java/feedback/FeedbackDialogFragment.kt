package feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.binding2.DialogTaxFeedbackFormBinding
import app.mvp.BaseBindingDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.TaxFeedbackContentResponse
import ru.syredex.android.taxes.feedback.TaxFeedbackView

/**
 * The tax feedback form. A sent message is reported under "request_key_tax_feedback_send_success"
 * to the manager the dialog was shown on, and the dialog closes.
 */
class FeedbackDialogFragment : BaseBindingDialogFragment<DialogTaxFeedbackFormBinding>(), TaxFeedbackView {

    private val presenter by moxyPresenter { App.appComponent().taxFeedbackPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTaxFeedbackFormBinding =
        DialogTaxFeedbackFormBinding.inflate(inflater, container, false)

    override fun onBindingCreated() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.sendButton.setOnClickListener {
            val message = binding.messageInput.text.toString().trim()
            if (message.isNotEmpty()) presenter.onSendClick(message)
        }
    }

    override fun showLoading() {
        binding.progress.isVisible = true
        binding.errorText.isVisible = false
        binding.sendButton.isEnabled = false
    }

    override fun showForm(content: TaxFeedbackContentResponse) {
        binding.progress.isVisible = false
        binding.messageInput.isVisible = true
        binding.sendButton.isEnabled = true
    }

    override fun showSent() {
        setFragmentResult("request_key_tax_feedback_send_success", Bundle.EMPTY)
        dismiss()
    }

    override fun showError() {
        binding.progress.isVisible = false
        binding.errorText.isVisible = true
        binding.sendButton.isEnabled = binding.messageInput.isVisible
    }
}
