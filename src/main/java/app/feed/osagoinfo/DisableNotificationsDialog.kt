/*
 * Dialog for disabling Galmelor notifications per car, driven by a Moxy presenter that reads the
 * selected car number and the list of car numbers from the fragment arguments. Both button clicks
 * are forwarded to the presenter, which answers through the view callbacks. showSelectedCar fills
 * in the positive button label. The other three callbacks each open a follow-up dialog on the
 * parent fragment manager and then dismiss this one. The base class builds the texts from the
 * resource-id overrides.
 */
package app.feed.osagoinfo

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.base.BaseMvpDialogFragment
import app.valtadex.ValtaDexDialog
import app.notificationsinfo.NotificationsInfoDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class DisableNotificationsDialog : BaseMvpDialogFragment(), DisableNotificationsView {

    /**
     * The presenter reads the arguments once, when moxyPresenter first creates it. A missing
     * bundle is replaced by Bundle.EMPTY, so readArguments always gets a non-null bundle.
     */
    private val presenter by moxyPresenter {
        App.appComponent().disableNotificationsPresenter().apply { readArguments(arguments ?: Bundle.EMPTY) }

    }

    @StringRes
    override fun getTitleResId() = R.string.disabled_galmelor_notifications_title

    @StringRes
    override fun getMessageResId() = R.string.disabled_galmelor_notifications_description

    @StringRes
    override fun getPositiveResId() = R.string.disabled_galmelor_notifications_confirm

    @StringRes
    override fun getNegativeResId() = R.string.disabled_galmelor_notifications_cancel

    override fun showSelectedCar(selectedCar: String) {
        // The positive string is a format string. The selected car number fills its placeholder,
        // so "A123BC" ends up inside the confirm label.
        binding.positiveButton.text = getString(getPositiveResId(), selectedCar)
    }

    override fun showCarNumbers(carNumbers: List<String>) {
        // The next dialog is shown on the parent fragment manager before dismiss, so it stays on
        // screen after this dialog closes.
        ValtaDexDialog.newInstance(carNumbers).show(parentFragmentManager, null)
        dismiss()
    }

    override fun showDisabledForCar(selectedCar: String) {
        ValtaDexDialog.newInstance(listOf(selectedCar)).show(parentFragmentManager, null)
        dismiss()
    }

    override fun showError() {
        NotificationsInfoDialog().show(parentFragmentManager, null)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader(2131099720, R.color.notifications_toggle_icon)
        // The negative button does not just close the dialog; it calls the presenter's car-numbers
        // path.
        binding.positiveButton.setOnClickListener(::onConfirmClicked)
        binding.negativeButton.setOnClickListener(::onCancelClicked)
    }

    private fun onConfirmClicked(view: View) {
        presenter.onDisableForSelectedCarClicked()
    }

    private fun onCancelClicked(view: View) {
        presenter.onDisableForCarNumbersClicked()
    }

    companion object {
        fun create(
            selectedCarNumber: String,
            carNumbers: List<String>
        ): DisableNotificationsDialog {
            return DisableNotificationsDialog().apply {
                // The selection reaches the presenter only through these two keys.
                arguments = bundleOf(
                    "selectedCarNumber" to selectedCarNumber,
                    "carNumbers" to carNumbers
                )
            }
        }

    }
}
