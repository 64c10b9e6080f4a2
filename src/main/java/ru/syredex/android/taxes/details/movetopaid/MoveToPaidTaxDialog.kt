/*
 * Dialog that shows a tax amount and description and lets the user mark the tax as paid. The
 * layout is inflated from a fixed resource, and onViewCreated sets its static texts and click
 * handlers. The main button forwards to MoveToPaidTaxPresenter, which answers through TaxView with
 * showLoading, then showMoveToPaidSuccess, showMoveToPaidError or close. The loading indicator is
 * shown and hidden with BottomSheetNavigator on the child fragment manager. On success the dialog
 * dismisses itself and delivers an empty fragment result, so the caller learns only that the move
 * happened, not any data.
 */
package ru.syredex.android.taxes.details.movetopaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.base2.BottomSheetNavigator
import app.dialog.BaseDialogFragment
import app.ui.deliverFragmentResult
import app.ui.showToastMessage
import ui.toMoneyString
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Error
import jalvovan.TaxView

class MoveToPaidTaxDialog : BaseDialogFragment(), TaxView {

    companion object {
        /**
         * The tax info is stored under the argument_tax key, which the presenter reads back in
         * parseArguments.
         */
        fun newInstance(tax: MoveToPaidTaxPresenter.TaxInfo): MoveToPaidTaxDialog {
            return MoveToPaidTaxDialog().apply {
                arguments = bundleOf(
                    "argument_tax" to tax
                )
            }
        }
    }

    /**
     * Moxy creates the presenter from the app component. A missing arguments bundle is replaced by
     * an empty one rather than failing.
     */
    private val presenter: MoveToPaidTaxPresenter by moxyPresenter {
        App
            .appComponent()
            .moveToPaidTaxPresenter().apply {
                parseArguments(arguments ?: Bundle.EMPTY)
            }
    }

    /**
     * Only the amount and description are bound here, and title and buttonText are ignored. The
     * title and the button label come from fixed strings set in onViewCreated. If there is no
     * context, the amount text is left unchanged.
     */
    override fun showTaxValue(amount: Long, title: String?, description: String, buttonText: String?) {
        context?.let { context ->
            view?.findViewById<TextView>(R.id.amount)?.text = amount.toMoneyString(context)
        }
        view?.findViewById<TextView>(R.id.description)?.text = description
    }

    override fun showMoveToPaidSuccess() {
        BottomSheetNavigator.dismiss(childFragmentManager)
        dismiss()
        deliverFragmentResult(Bundle.EMPTY)
    }

    override fun showMoveToPaidError(error: Error) {
        // The loading indicator is dismissed before the error is shown, so the dialog goes back to
        // its idle state and the main button can be pressed again.
        BottomSheetNavigator.dismiss(childFragmentManager)
        context?.let { context -> context.showToastMessage(error.message ?: context.getString(R.string.toast_message_error_common)) }
    }

    override fun showLoading() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun close() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_move_to_paid_tax, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar)?.run {
            setTitle(R.string.move_to_paid)
            setNavigationOnClickListener { dismiss() }
        }

        view.findViewById<View>(R.id.mainButton)?.setOnClickListener {
            presenter.onMoveToPaidClick()
        }

        view.findViewById<TextView>(R.id.buttonText)?.setText(R.string.move_to_paid_button)
        view.findViewById<TextView>(R.id.infoItem1)?.setText(R.string.move_to_paid_info1)
        view.findViewById<TextView>(R.id.infoItem2)?.setText(R.string.move_to_paid_info2)
        view.findViewById<TextView>(R.id.infoItem3)?.setText(R.string.move_to_paid_info3)
    }
}
