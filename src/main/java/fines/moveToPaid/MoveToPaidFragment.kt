/*
 * Screen for moving an offence to paid that only shows what its presenter asks for. Taps on the
 * pay button and on toolbar navigation go to the presenter, which then calls back into the view to
 * set the toolbar title and texts, show or hide the info bottom sheet, show toasts or return to
 * the fine details screen. The presenter is built on first access with this fragment's arguments.
 */
package fines.moveToPaid

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.BottomSheetNavigator
import app.binding2.MoveToPaidBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.getErrorMessage
import app.ui.showToastMessage
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.FineDetailsActivity
import ru.syredex.android.fines.move.MoveToPaidPresenter

class MoveToPaidFragment : BaseMvpFragment2<MoveToPaidBinding>(), OffenceDetailView {

    /**
     * The factory runs when Moxy holds no presenter under this tag, and readArguments runs inside
     * it so the presenter has its inputs before any view call.
     */
    private val presenter by MoxyKtxDelegate(mvpDelegate, MoveToPaidPresenter::class.java.name + ".presenter") {
        App.appComponent().moveToPaidPresenter()
            .apply {
                readArguments(arguments)
            }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MoveToPaidBinding =
        MoveToPaidBinding.inflate(inflater, container, false)

    override fun backPressed() {
        activity?.finish()
    }

    override fun setupListeners() {
        with(binding) {
            payButton.setOnClickListener { presenter.onMoveClicked() }
        }
    }

    override fun initToolbar(titleRes: Int) {
        with(binding.toolbar) {
            setNavigationOnClickListener { presenter.onCloseClicked() }
            setTitle(titleRes)
        }
    }

    override fun showLoading() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    /**
     * CLEAR_TOP finishes activities above an existing FineDetailsActivity instead of stacking a
     * second details screen.
     */
    override fun backToFine(offenceId: Long, type: OffenceType) {
        startActivity(
            FineDetailsActivity.createIntent(
                requireActivity(),
                offenceId,
                type
            ).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
        )
    }

    override fun showContent() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    /**
     * Nothing is shown when the fragment is detached and context is null.
     */
    override fun showError(payload: Bundle) {
        context?.apply {
            showToastMessage(payload.getErrorMessage(this))
        }
    }

    override fun setupTextForOrder() {
        with(binding) {
            titleText.setText(R.string.move_title)
            subtitleText.setText(R.string.move_subtitle)
            amountText.setText(R.string.move_amount)
            dateText.setText(R.string.move_date)
        }
    }

    companion object
}
