/*
 * Shows a bottom sheet with a fixed title, message and two buttons, and sends the button clicks to
 * a Moxy presenter, which answers through the view callbacks. The car numbers given to newInstance
 * are stored in the fragment arguments and handed to the presenter once, when Moxy first creates
 * it. Every callback ends with dismiss(). The two that are not trivial first open a follow-up
 * dialog on the parent fragment manager.
 */
package notifications

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.notificationsinfo.NotificationsInfoDialog
import app.valtadex.ValtaDexDialog
import app.mvp.TextBottomSheetFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications.RestoredNotificationsPresenter

class RestoredNotificationsDialog : TextBottomSheetFragment(), ValtaDexView {

    /**
     * Moxy keeps this presenter across configuration changes, so the factory block and
     * readArguments run only when no kept instance exists. If the fragment has no arguments, the
     * presenter gets an empty Bundle instead of null.
     */
    private val presenter: RestoredNotificationsPresenter by moxyPresenter {
        App.appComponent().restoredNotificationsPresenter().apply {
            readArguments(arguments ?: Bundle.EMPTY)
        }
    }

    override val titleRes: Int = R.string.restored_notifications_dialog_title

    override val messageRes: Int = R.string.restored_notifications_dialog_message

    override val primaryButtonResId: Int = R.string.restored_notifications_dialog_primary_button

    override val secondaryButtonResId: Int =
        R.string.restored_notifications_dialog_secondary_button

    /**
     * The follow-up dialog is added before dismiss(), so parentFragmentManager is read while this
     * fragment is still attached.
     */
    override fun showValtaDex(carNumbers: List<String>) {
        ValtaDexDialog.newInstance(carNumbers).show(parentFragmentManager, null)
        dismiss()
    }

    override fun close() {
        dismiss()
    }

    override fun showError() {
        NotificationsInfoDialog().show(parentFragmentManager, null)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonPrimary.setOnClickListener { presenter.onRestoreClick() }
        binding.buttonSecondary.setOnClickListener { presenter.onCloseClick() }
    }

    companion object {

        fun newInstance(carNumbers: List<String>): RestoredNotificationsDialog {
            return RestoredNotificationsDialog().apply {
                arguments = bundleOf("carNumbers" to carNumbers)
            }
        }
    }
}
