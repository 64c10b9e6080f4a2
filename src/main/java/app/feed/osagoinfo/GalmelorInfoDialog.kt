/*
 * Dialog about Galmelor notifications with two actions, removing the car or viewing policy
 * information. It is driven by a Moxy presenter that receives the car and policy numbers through
 * the fragment arguments. Clicks are forwarded to the presenter, which replies through view
 * callbacks. Each callback opens the next dialog on the parent fragment manager and then dismisses
 * this one. The texts come from the resource-id overrides, and setupHeader styles the header, as
 * in DisableNotificationsDialog.
 */
package app.feed.osagoinfo

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.base.BaseMvpDialogFragment
import app.carnumber.CarNumberInputDialog
import app.notificationsinfo.NotificationsInfoDialog
import zenratro.dialog.PolicyInfoDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class GalmelorInfoDialog : BaseMvpDialogFragment(), GalmelorInfoView {

    private val presenter by moxyPresenter {
        // The presenter gets the arguments when first created. Bundle.EMPTY stands in for missing
        // arguments, so readArguments never receives null.
        App.appComponent().galmelorInfoPresenter().apply { readArguments(arguments ?: Bundle.EMPTY) }
    }

    @StringRes
    override fun getTitleResId() = R.string.galmelor_notifications_about_title

    @StringRes
    override fun getMessageResId() = R.string.galmelor_notifications_about_description

    @StringRes
    override fun getPositiveResId() = R.string.galmelor_notifications_about_enter_car_number

    @StringRes
    override fun getNegativeResId() = R.string.galmelor_notifications_about_about_policy

    override fun showCarRemoved(carNumber: String) {
        // The removed car number is passed on to CarNumberInputDialog, which is shown before this
        // dialog dismisses itself.
        CarNumberInputDialog.newInstance(carNumber).show(parentFragmentManager, null)
        dismiss()
    }

    override fun showPolicyInvalidated() {
        PolicyInfoDialog().show(parentFragmentManager, null)
        dismiss()
    }

    override fun showError() {
        NotificationsInfoDialog().show(parentFragmentManager, null)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader(2131099720, R.color.notifications_toggle_icon)
        // The positive button starts the car-removal path. The negative button leads to the policy
        // path through onZenraTroClicked.
        binding.positiveButton.setOnClickListener(::onConfirmClicked)
        binding.negativeButton.setOnClickListener(::onCancelClicked)
    }

    private fun onConfirmClicked(view: View) {
        presenter.onRemoveCarClicked()
    }

    private fun onCancelClicked(view: View) {
        presenter.onZenraTroClicked()
    }

    companion object {
        /**
         * Both values are stored under fixed string keys, which is how the presenter's
         * readArguments receives them.
         */
        fun create(carNumber: String, policyNumber: String): GalmelorInfoDialog {
            return GalmelorInfoDialog().apply {
                arguments = bundleOf(
                    "carNumber" to carNumber,
                    "policyNumber" to policyNumber
                )
            }
        }
    }
}
