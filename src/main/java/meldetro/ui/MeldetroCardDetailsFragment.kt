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
import kotlin.text.g_2

class MeldetroCardDetailsFragment : BaseMvpFragment2<BankCardBinding>(), MeldetroCardDetailsView {

    private val presenter by moxyPresenter {
        App.component.meldetroCardDetailsPresenter().apply {
            val bundle = requireArguments()
            // The typed getParcelable overload exists only from API 33; older levels read untyped,
            // and any other type becomes null through the safe cast.
            val card = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", MeldetroCardVO::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? MeldetroCardVO
            }
            // Both a missing and a wrongly typed card arrive here as null and go through orThrow
            // before the presenter receives them.
            setCard(card.orThrow())
        }
    }

    override fun setupViews() {
        setupToolbar()
    }

    private fun setupToolbar() {
        with(binding.layoutToolbar.toolbar) {
            setTitle(getString(R.string.meldetro_card_details_title))
            setNavigationOnClickListener { presenter.onBackClick() }
            inflateMenu(R.menu.menu_unlink)
            setOnMenuItemClickListener {
                presenter.onUnlinkClick()
                // Returning true marks the menu click as handled.
                return@setOnMenuItemClickListener true
            }
        }
    }

    override fun showCard(card: MeldetroCardVO) {
        binding.ivCard.setImageResource(card.imageRes)
        // A null card number shows the masked placeholder string instead.
        binding.tvCardNumber.text = card.cardNumber.value?.let { g_2.k1(it, 4) } ?: getString(R.string.meldetro_masked_number)
    }

    override fun showUnlinkDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.meldetro_unlink_title)
            .setMessage(getString(R.string.meldetro_unlink_message))
            .setPositiveButton(R.string.btn_ok) { _, _ -> presenter.unlinkCard() }
            .setNegativeButton(R.string.btn_no, null)
            .create()
            .show()
    }

    override fun closeWithResult() {
        // The empty bundle is only a signal; the listener must be registered under "request_key".
        setFragmentResult("request_key", Bundle.EMPTY)
        closeScreen()
    }

    override fun closeScreen() {
        parentFragmentManager.popBackStack()
    }

    override fun showLoading() {
        // The child fragment manager ties the loading sheet to this fragment's lifecycle.
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun hideLoading() {
        BottomSheetNavigator.hide(childFragmentManager)
    }

    override fun showErrorDialog(payload: Bundle) {
        // Hides any open loading sheet so it does not stay above the error dialog.
        hideLoading()
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.dlg_error_title)
            .setMessage(getErrorMessage(payload, requireContext()))
            .setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.btn_unlink) { _, _ -> presenter.removeCard() }
            .setOnDismissListener { dialog -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun openNotificationsScreen(url: String) {
        startActivity(UserNotificationsActivity.createIntent(requireContext(), url))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BankCardBinding =
        BankCardBinding.inflate(inflater, container, false)

    companion object {

        fun newInstance(args: MeldetroCardVO): MeldetroCardDetailsFragment =
            MeldetroCardDetailsFragment().apply {
                putArgs(args)
            }
    }
}
