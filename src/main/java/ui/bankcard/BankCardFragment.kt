/*
 * Shows a linked bank card and lets the user unlink it, acting as a passive Moxy view. Toolbar
 * back and menu clicks and dialog buttons are only forwarded to the presenter. The presenter
 * drives the screen back through the BankCardView methods: card number, toasts, error and delete
 * dialogs, loading sheet and opening a url.
 */
package ui.bankcard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.binding2.BankCardBinding
import app.ui.getErrorMessage
import app.ui.showToast
import app.fragment.base.BaseMvpFragment
import dialog.AlertDialogBuilder
import moxy.ktx.moxyPresenter
import app.base2.BottomSheetNavigator
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse

class BankCardFragment : BaseMvpFragment(), BankCardView {

    /**
     * The presenter takes its starting state from the fragment arguments, and a fragment created
     * without arguments hands it an empty bundle rather than null.
     */
    private val presenter by moxyPresenter {
        App.appComponent().profileBankCardPresenter().apply {
            restoreState(arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * The binding is held only between onCreateView and onDestroyView, so destroyed views are not
     * kept; getBinding throws if called outside that span.
     */
    private var binding: BankCardBinding? = null

    private fun getBinding(): BankCardBinding {
        return binding!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BankCardBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun View.onViewBound() {
        setupToolbar()
    }

    private fun setupToolbar() {
        val toolbar = getBinding().toolbarLayout.toolbar
        toolbar.title = getString(R.string.title_bank_card)
        toolbar.setNavigationOnClickListener(::onNavigationClick)

        toolbar.inflateMenu(R.menu.bank_card_menu)
        toolbar.setOnMenuItemClickListener(::onMenuItemClick)
    }

    private fun onNavigationClick(view: View) {
        presenter.onBackClick()
    }

    /**
     * Every menu item asks to unlink the card. Returning true marks the click as handled.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        presenter.onUnlinkCardClick()
        return true
    }

    private fun onConfirmClick(dialog: DialogInterface, which: Int) {
        presenter.onDeleteCardClick()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onRemoveConfirmed(dialog: DialogInterface, which: Int) {
        presenter.loadSupportUrl()
    }

    private fun onCancelClick(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun showMessage(@StringRes messageRes: Int) {
        showToast(requireContext(), messageRes)
    }

    override fun goBack() {
        requireActivity().onBackPressed()
    }

    override fun showCardNumber(number: String, @DrawableRes iconRes: Int) {
        with(getBinding()) {
            cardImage.setImageResource(iconRes)
            // Only the last four characters are shown, e.g. "4111111111111111" becomes "1111"; a
            // string shorter than four is shown whole.
            cardNumber.text = number.takeLast(4)
        }
    }

    override fun openUrl(url: String) {
        startActivity(UserNotificationsActivity.createIntent(requireContext(), url))
    }

    /**
     * OK only closes the dialog and cancelling also just dismisses it, while the support button
     * asks the presenter to load the support url.
     */
    override fun showErrorDialog(payload: Bundle) {
        val message = payload.getErrorMessage(requireContext())
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.title_general_error)
            .setMessage(message)
            .setPositiveButton(R.string.action_ok, ::onNegativeClick)
            .setNegativeButton(R.string.support, ::onRemoveConfirmed)
            .setOnCancelListener(::onCancelClick)
            .create().show()
    }

    override fun showLoading() {
        // The loading sheet lives in the child fragment manager, so hideLoading must use the same
        // manager to remove it.
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun hideLoading() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun showDeleteDialog() {
        // Only the positive button reaches the presenter, which then deletes the card; the
        // negative button is given no listener.
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_title_have_no_card)
            .setMessage(getString(R.string.dialog_message_have_no_card))
            .setPositiveButton(R.string.action_ok, ::onConfirmClick)
            .setNegativeButton(R.string.cancel, null)
            .create().show()
    }

    companion object Factory {
        fun newInstance(card: PaymentRecurringInfoResponse.BankCard): BankCardFragment {
            return BankCardFragment().apply {
                // The card is stored under "bank_card" and reaches the presenter through
                // restoreState; bundleOf throws if the card type cannot be put into a Bundle, for
                // example if it is neither Parcelable nor Serializable.
                arguments = bundleOf("bank_card" to card)
            }
        }
    }
}
