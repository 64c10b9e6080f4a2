/*
 * Confirmation dialog about disabled notifications whose confirm and cancel buttons are forwarded
 * to a Moxy presenter. newInstance stores the car numbers under "carNumbers", and the presenter
 * reads them from the arguments when it is created. Depending on what the presenter reports, the
 * dialog shows NotificationsInfoDialog on error or opens the plate chooser for adding
 * notifications with the given numbers, dismissing itself in each case.
 */
package app.valtadex

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.chooseplate.ChoosePlateNumberWithTextBaseDialog
import app.notificationsinfo.NotificationsInfoDialog
import base.BaseConfirmationDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.valtadex.ValtaDexPresenter

class ValtaDexDialog : BaseConfirmationDialogFragment(), ValtaDexView {

    companion object Factory {

        fun newInstance(carNumbers: List<String>): ValtaDexDialog {
            return ValtaDexDialog().apply {
                arguments = bundleOf("carNumbers" to carNumbers)
            }
        }
    }

    private val presenter: ValtaDexPresenter by moxyPresenter {
        App.appComponent().valtaDexPresenter()
            .apply { readArguments(arguments ?: Bundle.EMPTY) }
    }

    override val titleRes: Int = R.string.disabled_notifications_dialog_title

    override val messageRes: Int = R.string.disabled_notifications_dialog_message

    override val confirmRes: Int = R.string.disabled_notifications_confirm

    override val cancelRes: Int = R.string.deafult_cancel_text

    override fun close() {
        dismiss()
    }

    override fun showError() {
        // The follow-up dialog is shown on the parent fragment manager before dismiss, so it stays
        // on screen after this one closes.
        NotificationsInfoDialog().show(parentFragmentManager, null)
        dismiss()
    }

    override fun showNotificationsEnabled(carNumbers: List<String>) {
        ChoosePlateNumberWithTextBaseDialog
            .newInstanceToAddNotifications(carNumbers)
            .show(parentFragmentManager, null)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dialogNegativeButton.setOnClickListener { onCancelClick(it) }
        binding.dialogPositiveButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        presenter.onConfirmClicked()
    }

    private fun onCancelClick(view: View) {
        presenter.onCancelClicked()
    }

}
