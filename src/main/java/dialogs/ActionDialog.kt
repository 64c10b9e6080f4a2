/*
 * A dialog fragment that reads a title and text from its arguments and shows them. On OK it builds
 * a plain-text send intent and opens a chooser; the cancel button only closes the dialog.
 */
package dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.syredex.android.R

/** Shows a text under its title and offers to send it to another app. */
class ActionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // orEmpty turns a missing argument into an empty string, so neither the alert nor the
        // intent receives null.
        val title = requireArguments().getString(ARG_TITLE).orEmpty()
        val text = requireArguments().getString(ARG_TEXT).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, "$title $text".trim())
                // The chooser is titled with the dialog title. The sent text joins title and text
                // with a space and trims the result, so title "Tax" with empty text sends "Tax".
                startActivity(Intent.createChooser(intent, title))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_TEXT = "arg_text"

        /**
         * Both values travel in the argument bundle, so they are restored when the fragment is
         * recreated.
         */
        fun newInstance(title: String, text: String): ActionDialog =
            ActionDialog().apply { arguments = bundleOf(ARG_TITLE to title, ARG_TEXT to text) }
    }
}
