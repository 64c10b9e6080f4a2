/*
 * Shows the details of one auto-payment and lets the user edit it. A Moxy presenter is built
 * lazily and seeded from the fragment arguments. It pushes state through the
 * SettingsAutoPaymentDetailsView callbacks, and this fragment draws that state and forwards clicks
 * back. The amount field opens a popup menu; the chosen item is written into the field and sent to
 * the presenter as an AutoPayment.AmountOption. Disabling waits for a confirmation dialog before
 * presenter.disableAutoPayment runs. Success, an error payload, the toolbar navigation icon and
 * the back press all finish the host activity.
 */
package ui.autopayment.details

import dialog.AlertDialogBuilder
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import app.fragment.base.BaseMvpFragment2
import app.binding2.SettingsAutoPaymentDetailsBinding
import app.base2.BottomSheetNavigator
import app.ui.getErrorMessage
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.app.App

class SettingsAutoPaymentDetailsFragment :
    BaseMvpFragment2<SettingsAutoPaymentDetailsBinding>(),
    SettingsAutoPaymentDetailsView {

    /**
     * Moxy calls this factory to create the presenter. It hands the arguments to restoreState
     * before returning it, so the presenter holds that state as soon as it exists.
     */
    private val presenter by moxyPresenter {
        App
            .appComponent()
            .settingsAutoPaymentDetailsPresenter()
            .also { presenter ->
                presenter.restoreState(arguments)
            }
    }

    override fun showTitle(title: String) {
        with(viewBinding.toolbar) {
            setTitle(title)
            // The navigation icon finishes the activity directly instead of going through the
            // presenter.
            setNavigationOnClickListener(::onBackClick)
        }
    }

    override fun showAutoPaymentState(
        isActive: Boolean,
        cardNumber: String?,
        cardIconRes: Int?,
        amount: AutoPayment.AmountOption
    ) {
        // The card block is made visible only when both the number and the icon are given. This
        // method never hides it again.
        if (cardNumber != null && cardIconRes != null) {
            viewBinding.clCardInfo.isVisible = true
            viewBinding.tvCardNumber.text = cardNumber
            viewBinding.ivCardIcon.setImageResource(cardIconRes)
        }

        // Any option other than AMOUNT_1000 and AMOUNT_1500 shows the 500 text, so AMOUNT_500
        // gives autopayment_amount_500.
        val amountResId = when (amount) {
            AutoPayment.AmountOption.AMOUNT_1000 -> R.string.autopayment_amount_1000
            AutoPayment.AmountOption.AMOUNT_1500 -> R.string.autopayment_amount_1500
            else -> R.string.autopayment_amount_500
        }
        viewBinding.tilPayAmount.editText?.setText(getString(amountResId))

        // An active payment shows the separate disable button and labels the toggle with
        // autopayment_disable. An inactive one hides that button and labels the toggle with
        // autopayment_enable.
        viewBinding.btnDisable.isVisible = isActive
        viewBinding.btnToggle.setText(
            getString(
                if (isActive) {
                    R.string.autopayment_disable
                } else {
                    R.string.autopayment_enable
                }
            )
        )
    }

    override fun showDisableConfirmation(transportTitle: String) {
        // The dialog can't be cancelled, so the user must pick a button. Only the positive button
        // reaches onDisableConfirmed; the negative one has a null listener and just closes the
        // dialog.
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.autopayment_disable_title)
            .setMessage(
                getString(
                    R.string.autopayment_disable_description,
                    transportTitle
                )
            )
            .setPositiveButton(
                R.string.dialog_continue,
                ::onDisableConfirmed
            )
            .setNegativeButton(
                R.string.dialog_cancel,
                null
            )
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showSuccessAndClose() {
        requireContext().showToastMessage(
            getString(R.string.autopayment_disable_success)
        )
        activity?.finish()
    }

    override fun showErrorPayload(payload: Bundle) {
        // The message text is read from the payload bundle by getErrorMessage. The screen then
        // closes, just as it does on success.
        requireContext().showToastMessage(
            payload.getErrorMessage(requireContext())
        )
        activity?.finish()
    }

    override fun showAmountMenu() {
        // If the layout has no edit text, there is nothing to anchor the menu to and the call is
        // silently ignored.
        val anchor = viewBinding.tilPayAmount.editText ?: return

        val popupMenu = PopupMenu(
            requireContext(),
            anchor
        )
        popupMenu.inflate(R.menu.menu_autopayment_amount)
        popupMenu.setOnMenuItemClickListener(::onAmountMenuItemClick)
        popupMenu.show()
    }

    override fun showOfferDialog() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun showDocumentDialog() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun shouldInterceptBack(): Boolean {
        activity?.finish()
        // Returning true reports the back press as handled, after the activity has already been
        // asked to finish.
        return true
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsAutoPaymentDetailsBinding {
        return SettingsAutoPaymentDetailsBinding.inflate(inflater, container, false)
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    override fun setupListeners() {
        with(viewBinding) {
            // The amount field acts as a button here; tapping it asks the presenter, which answers
            // through showAmountMenu.
            tilPayAmount.editText?.setOnClickListener(::onAmountFieldClick)
            btnDisable.setOnClickListener(::onDisableClick)
            btnToggle.setOnClickListener(::onToggleClick)
        }
    }

    private fun onDisableClick(view: View) {
        presenter.onDisableClick()
    }

    private fun onToggleClick(view: View) {
        presenter.toggleActivation()
    }

    private fun onAmountFieldClick(view: View) {
        presenter.onAmountFieldClick()
    }

    private fun onDisableConfirmed(
        dialogInterface: DialogInterface,
        which: Int
    ) {
        presenter.disableAutoPayment()
    }

    private fun onAmountMenuItemClick(item: MenuItem): Boolean {
        // The field shows the menu item's own title, or empty text if it has none. So the
        // displayed text comes from the menu resource, not from the strings used in
        // showAutoPaymentState.
        viewBinding.tilPayAmount.setTextWithoutHintAnimation(item.title ?: "")

        // Unknown ids fall back to AMOUNT_500, the same default that showAutoPaymentState uses.
        val option = when (item.itemId) {
            R.id.menu_action_2_amount_1000 -> AutoPayment.AmountOption.AMOUNT_1000
            R.id.menu_action_3_amount_1500 -> AutoPayment.AmountOption.AMOUNT_1500
            else -> AutoPayment.AmountOption.AMOUNT_500
        }

        presenter.setAmount(option)

        // Returning true marks the menu click as consumed.
        return true
    }

    companion object
}
