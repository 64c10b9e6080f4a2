/*
 * Shows a confirmation after tax feedback is sent. Only the send button reports a fragment result.
 * Every dismissal refreshes the tax sync model.
 */
package app.dialogs2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.binding2.DialogTaxFeedbackSuccessBinding
import app.mvp.BaseBindingDialogFragment
import ru.syredex.android.common.app.App

class TaxFeedbackSuccessDialog : BaseBindingDialogFragment<DialogTaxFeedbackSuccessBinding>() {

    companion object {}

    override fun onBindingCreated() {
        with(binding) {
            closeButton.setOnClickListener { dismiss() }
            sendSuccessButton.setOnClickListener {
                // Sends an empty result under this key, so listeners can react only to the event
                // itself. The close button sends no result.
                setFragmentResult("request_key_tax_feedback_send_success", Bundle.EMPTY)
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // onDismiss runs for every dismissal path, including both buttons, so a refresh happens
        // each time. It runs before the base class handles the dismissal.
        App.appComponent().taxesUpdater().sync()
        super.onDismiss(dialog)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTaxFeedbackSuccessBinding {
        return DialogTaxFeedbackSuccessBinding.inflate(inflater, container, false)
    }
}
