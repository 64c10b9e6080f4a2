/*
 * Shows one bank card's details and lets the user unlink it after a confirmation dialog. The
 * presenter is built from the card found in the arguments under "args_key", and the overridden
 * view methods render the card, progress, errors and the outcome. The toolbar menu item goes to
 * presenter.onRetry, and the dialogs' buttons go to presenter.deleteCard. When onCardDeleted runs,
 * an empty result goes out under "request_key" and the fragment pops itself off the parent back
 * stack.
 */
package meldetro.ui

import navigation.putArgs
import app.base2.BottomSheetNavigator
import dialog.AlertDialogBuilder
import app.binding2.BankCardBinding
import app.ui.getErrorMessage
import app.ui.orThrow
import app.fragment.base.BaseMvpFragment2
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult

class MeldetroCardDetailsFragment : BaseMvpFragment2<BankCardBinding>(), MeldetroCardDetailsView {

    /**
     * Created lazily by moxy. API 33+ uses the typed getParcelable; older levels read an untyped
     * Parcelable and safe-cast it, so a missing or wrong-typed value becomes null before orThrow.
     */
    private val presenter by moxyPresenter {
        App.appComponent().meldetroCardDetailsPresenter().apply {
            val bundle = requireArguments()
            val card = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", MeldetroCardVO::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? MeldetroCardVO
            }
            setArgs(card.orThrow())
        }
    }

    override fun setupViews() {
        setupToolbar()
    }

    private fun setupToolbar() {
        with(binding.toolbarLayout.toolbar) {
            setTitle(getString(R.string.meldetro_card_details_title))
            setNavigationOnClickListener { presenter.closeScreen() }
            inflateMenu(R.menu.menu_unlink)
            setOnMenuItemClickListener {
                presenter.onRetry()
                return@setOnMenuItemClickListener true
            }
        }
    }

    override fun showCard(card: MeldetroCardVO) {
        binding.cardImage.setImageResource(card.cardIcon)
        // Only the last four digits are shown, for example "1234567812345678" gives "5678" in the
        // masked format. A null number falls back to the fully masked string.
        binding.cardNumber.text = card.paymentType.cardNumber?.let { getString(R.string.meldetro_masked_number_end, it.takeLast(4)) } ?: getString(R.string.meldetro_masked_number)
    }

    /**
     * The positive button starts deletion; the negative button has no listener, so it only closes
     * the dialog.
     */
    override fun retry() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.meldetro_unlink_title)
            .setMessage(getString(R.string.meldetro_unlink_message))
            .setPositiveButton(R.string.btn_ok) { _, _ -> presenter.deleteCard() }
            .setNegativeButton(R.string.btn_no, null)
            .create()
            .show()
    }

    override fun onCardDeleted() {
        // The empty bundle only signals that deletion happened to whoever listens for
        // "request_key".
        setFragmentResult("request_key", Bundle.EMPTY)
        close()
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun showProgress() {
        // Held by childFragmentManager, so the progress sheet belongs to this fragment.
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun hideProgress() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun showDeleteError(payload: Bundle) {
        // Hides the progress sheet first so it doesn't stay up behind the error dialog. The
        // negative button retries the deletion.
        hideProgress()
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.dlg_error_title)
            .setMessage(payload.getErrorMessage(requireContext()))
            .setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.btn_unlink) { _, _ -> presenter.deleteCard() }
            .setOnDismissListener { dialog -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun showSupportUrl(url: String) {
        startActivity(UserNotificationsActivity.createIntent(requireContext(), url))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BankCardBinding =
        BankCardBinding.inflate(inflater, container, false)

    companion object {

        // Stores the card through putArgs for the presenter factory above to read back.
        fun newInstance(args: MeldetroCardVO): MeldetroCardDetailsFragment =
            MeldetroCardDetailsFragment().apply {
                putArgs(args)
            }
    }
}
