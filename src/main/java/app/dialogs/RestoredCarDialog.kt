/*
 * A bottom sheet shows a car number inside a formatted message and passes its two button taps to a
 * presenter. The presenter then tells the view to close, open the car number input, or show a
 * notifications notice. The presenter comes from the App object through Moxy's delegate and reads
 * the fragment arguments, which newInstance fills with the number under the "carNumber" key. Each
 * follow-up dialog is shown on the parent fragment manager before this sheet dismisses itself.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.notificationsinfo.NotificationsInfoDialog
import app.carnumber.CarNumberInputDialog
import app.mvp.TextBottomSheetFragment
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.restoredcar.RestoredCarPresenter

class RestoredCarDialog : TextBottomSheetFragment(), RestoredCarView {

    /**
     * The tag built from the presenter class name lets Moxy hand back the stored presenter when
     * the fragment is recreated, so the factory lambda runs only when no presenter is stored.
     */
    private val presenter: RestoredCarPresenter by MoxyKtxDelegate(
        mvpDelegate,
        "${RestoredCarPresenter::class.java.name}.presenter"
    ) {
        App.get().restoredCarPresenter().apply {
            // A missing arguments bundle is replaced by an empty one, so readArguments never
            // receives null.
            readArguments(arguments ?: Bundle.EMPTY)
        }
    }

    override val titleRes: Int = 2132018818

    override val messageRes: Int = 2132018817

    override val primaryButtonResId: Int = 2132017420

    override val secondaryButtonResId: Int = 2132017419

    /**
     * messageRes is a format string, and the car number fills its placeholder here.
     */
    override fun showCarNumber(carNumber: String) {
        binding.tvMessage.text = getString(messageRes, carNumber)
    }

    override fun close() {
        dismiss()
    }

    /**
     * The new dialog goes on the parent manager because this sheet is dismissed right after, and
     * anything shown inside it would go away with it.
     */
    override fun showCarRemoved(carNumber: String) {
        CarNumberInputDialog
            .newInstance(carNumber)
            .show(parentFragmentManager, null)

        dismiss()
    }

    override fun showError() {
        NotificationsInfoDialog().show(parentFragmentManager, null)

        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonPrimary.setOnClickListener {
            presenter.onRestoreClick()
        }

        binding.buttonSecondary.setOnClickListener {
            presenter.onCloseClick()
        }
    }

    companion object {

        fun newInstance(carNumber: String) = RestoredCarDialog().apply {
            val args = bundleOf(
                "carNumber" to carNumber
            )
            arguments = args
        }
    }
}
