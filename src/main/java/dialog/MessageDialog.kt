/*
 * A dialog fragment that builds an alert from a title and message stored in its arguments, with an
 * OK button that dismisses it.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class MessageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reading from the arguments lets a recreated fragment rebuild the same alert. This call
        // throws if no arguments were set.
        val arguments = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments.getString(ARG_TITLE))
            .setMessage(arguments.getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        /**
         * This is the only shown way to set the arguments that onCreateDialog requires.
         */
        fun newInstance(title: String, message: String): MessageDialog =
            MessageDialog().apply { arguments = bundleOf(ARG_TITLE to title, ARG_MESSAGE to message) }
    }
}
