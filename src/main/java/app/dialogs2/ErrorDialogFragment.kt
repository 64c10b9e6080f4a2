/*
 * Shows an error message that is passed in through fragment arguments. Both buttons only dismiss
 * the dialog.
 */
package app.dialogs2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.DialogErrorBinding
import app.mvp.BaseBindingDialogFragment

class ErrorDialogFragment : BaseBindingDialogFragment<DialogErrorBinding>() {

    companion object {

        fun newInstance(errorMessage: String?): ErrorDialogFragment {
            return ErrorDialogFragment().apply {
                // A null message is stored as a null entry, so the message text is not changed
                // when the dialog is bound.
                arguments = bundleOf(ARGUMENT_ERROR_MESSAGE to errorMessage)
            }
        }

        private const val ARGUMENT_ERROR_MESSAGE = "argument_error_message"
    }

    override fun onBindingCreated() {
        with(binding) {
            cancelButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener { dismiss() }
            // If the argument is missing or null, messageText keeps whatever text its layout gives
            // it.
            arguments?.getString(ARGUMENT_ERROR_MESSAGE)?.let { errorMessage ->
                messageText.text = errorMessage
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogErrorBinding {
        return DialogErrorBinding.inflate(inflater, container, false)
    }
}
