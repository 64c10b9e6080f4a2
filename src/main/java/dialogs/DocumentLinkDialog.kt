/*
 * A dialog fragment that keeps a link in its arguments and passes it to openInCustomTab when the
 * open button is pressed. The close button only dismisses the dialog.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.ui.openInCustomTab
import ru.syredex.android.R

/** Tells the user the registration went through and offers the link it returned. */
class DocumentLinkDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing link becomes an empty string, which the open button then ignores.
        val link = requireArguments().getString(ARG_LINK).orEmpty()
        // The title, message and button labels are fixed string resources; only the link varies.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.ndflka_registration_success_title)
            .setMessage(R.string.ndflka_registration_success_text)
            .setPositiveButton(R.string.ndflka_registration_success_open) { _, _ ->
                if (link.isNotBlank()) openInCustomTab(requireContext(), link)
            }
            .setNegativeButton(R.string.ndflka_registration_success_close, null)
            .create()
    }

    companion object {
        private const val ARG_LINK = "arg_link"

        /**
         * The link is stored in the arguments, so it is restored when the fragment is recreated.
         */
        fun newInstance(link: String): DocumentLinkDialog =
            DocumentLinkDialog().apply { arguments = bundleOf(ARG_LINK to link) }
    }
}
