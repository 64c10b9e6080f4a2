package app.support

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.syredex.android.R

/** Explains where the taxes screen takes its debts from. */
class TaxesInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.taxes_help_title)
            .setMessage(R.string.taxes_help_text)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
