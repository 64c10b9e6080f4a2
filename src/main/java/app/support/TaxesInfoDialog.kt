/*
 * Alert dialog fragment with a Moxy presenter from the app component. OK just closes it, while the
 * contacts and support buttons ask the presenter. The presenter answers through showContacts or
 * showSupportUrl, which open the support dialog on the parent manager or an activity with the url.
 */
package app.support

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.support.SupportDialogFragment
import ru.syredex.android.taxes.about.AboutTaxesView

/** Explains where the taxes screen takes its debts from. */
class TaxesInfoDialog : MvpAppCompatDialogFragment(), AboutTaxesView {

    private val presenter by moxyPresenter { App.appComponent().aboutTaxesPresenter() }

    /**
     * The neutral and negative buttons get null listeners here; onStart replaces them once the
     * buttons exist.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.taxes_help_title)
            .setMessage(R.string.taxes_help_text)
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(R.string.taxes_help_contacts, null)
            .setNegativeButton(R.string.support, null)
            .create()

    override fun onStart() {
        super.onStart()
        // Set here, the controls keep the dialog open while the presenter answers.
        with(requireDialog() as AlertDialog) {
            // getButton returns the buttons only after the dialog has been shown, which
            // super.onStart does.
            getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { presenter.showContacts() }
            getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { presenter.loadSupportUrl() }
        }
    }

    override fun showContacts() {
        // Shown on the parent manager, next to this dialog rather than inside it.
        SupportDialogFragment.newInstance().show(parentFragmentManager, null)
    }

    override fun showSupportUrl(url: String) {
        startActivity(UserNotificationsActivity.createIntent(requireContext(), url))
    }
}
