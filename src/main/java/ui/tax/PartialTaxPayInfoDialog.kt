/*
 * A bottom-sheet dialog that shows partial tax payment info and passes its two button taps to a
 * presenter, which then either closes it quietly or closes it after sending an empty fragment
 * result. The presenter comes from App.dependencies through a MoxyKtxDelegate tied to this
 * fragment's mvpDelegate. Each time the dialog is shown, its sheet is pushed to the expanded
 * state.
 */
package ui.tax

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.binding2.PartialTaxPayInfoBinding
import app.mvp.BaseBindingDialogFragment
import app.ui.deliverFragmentResult

import moxy.ktx.MoxyKtxDelegate
import partialpayinfo.PartialTaxPayInfoView

import ru.syredex.android.common.app.App
import ru.syredex.android.taxes.details.partialtaxpayinfo.PartialTaxPayInfoPresenter

class PartialTaxPayInfoDialog : BaseBindingDialogFragment<PartialTaxPayInfoBinding>(), PartialTaxPayInfoView {

    /**
     * The tag built from the presenter class name identifies the presenter to the delegate, and
     * the lambda supplies the instance it uses.
     */
    private val presenter by MoxyKtxDelegate(mvpDelegate, PartialTaxPayInfoPresenter::class.java.name + ".presenter") {
        App.appComponent().partialTaxPayInfoPresenter()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener is set here so the sheet is expanded only once the dialog is on
        // screen, when the content view has a parent.
        return super.onCreateDialog(savedInstanceState)
            .apply { setOnShowListener(::onDialogShow) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PartialTaxPayInfoBinding {
        return PartialTaxPayInfoBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The details button goes to onDetailsClick and the info button to onInfoClick; the
            // clicked view itself is ignored.
            detailsButton.setOnClickListener(::onPrimaryClick)
            infoButton.setOnClickListener(::onSecondaryClick)
        }
    }

    /**
     * Only this path sends a result, and it sends it before dismissing; onDismissRequest closes
     * without one.
     */
    override fun showDetails() {
        deliverFragmentResult(Bundle.EMPTY)
        dismiss()
    }

    override fun showInfo() {
        dismiss()
    }

    private fun onPrimaryClick(view: View) {
        presenter.onDetailsClick()
    }

    private fun onSecondaryClick(view: View) {
        presenter.onInfoClick()
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        expandSheet()
    }

    /**
     * Does nothing if the view or its parent is null; otherwise BottomSheetBehavior.from needs
     * that parent to carry a bottom-sheet behavior.
     */
    private fun expandSheet() {
        (view?.parent as View?)?.let { view ->
            val behavior = BottomSheetBehavior.from(view)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
