/*
 * Alert dialog whose message is a string resource passed through fragment arguments, so a
 * recreated dialog shows the same text.
 */
package info

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.syredex.android.R

/** Shows the given text with a close button. */
class InfoDialog : DialogFragment() {

    /**
     * requireArguments throws when the dialog was made without arguments, so create it through
     * newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getInt(ARG_TEXT))
            .setPositiveButton(R.string.feed_close, null)
            .create()

    companion object {

        private const val ARG_TEXT = "argument_text"

        fun newInstance(@StringRes textRes: Int): InfoDialog =
            InfoDialog().apply { arguments = bundleOf(ARG_TEXT to textRes) }
    }
}
