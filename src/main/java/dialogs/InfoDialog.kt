/*
 * A dialog fragment with a fixed message and one button that only closes it.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.syredex.android.R

/** Says the registration failed and can be tried again. */
class InfoDialog : DialogFragment() {

    /**
     * The dialog is built entirely from string resources, so it needs no arguments and survives
     * recreation unchanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.ndflka_registration_retry_text)
            .setPositiveButton(R.string.ndflka_registration_success_close, null)
            .create()
}
