/*
 * Full-screen view-binding variant of the move-to-paid dialog, driven by the same
 * MoveToPaidTaxPresenter through TaxView. Unlike the plain dialog, it binds the title and button
 * text from the presenter and routes the close button through the presenter. It shows loading with
 * an inline progress bar.
 */
package ru.syredex.android.taxes.details.movetopaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import databinding.MoveToPaidTaxBinding
import app.mvp.BaseBindingDialogFragment
import app.ui.deliverFragmentResult
import app.ui.showToastMessage
import ui.toMoneyString
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Error
import jalvovan.TaxView

class MoveToPaidTaxBindingDialog : BaseBindingDialogFragment<MoveToPaidTaxBinding>(), TaxView {

    companion object {
        fun newInstance(tax: MoveToPaidTaxPresenter.TaxInfo): MoveToPaidTaxBindingDialog {
            return MoveToPaidTaxBindingDialog().apply {
                arguments = bundleOf(
                    "argument_tax" to tax
                )
            }
        }
    }

    private val presenter: MoveToPaidTaxPresenter by moxyPresenter {
        App
            .appComponent()
            .moveToPaidTaxPresenter().apply {
                // requireArguments throws if no bundle was set, so instances must be created
                // through newInstance.
                parseArguments(requireArguments())
            }
    }

    override fun showTaxValue(amount: Long, title: String?, description: String, buttonText: String?) {
        val context = requireContext()

        binding.amount.text = amount.toMoneyString(context)
        binding.title.text = title
        binding.description.text = description
        binding.mainButton.text = buttonText
    }

    /**
     * The progress bar is not hidden here because the whole dialog is dismissed. The empty result
     * only tells the caller that the move completed.
     */
    override fun showMoveToPaidSuccess() {
        dismiss()
        deliverFragmentResult(Bundle.EMPTY)
    }

    override fun showMoveToPaidError(error: Error) {
        // Hiding the progress bar returns the dialog to its idle state before the error is shown.
        binding.pbLoading.visibility = View.GONE
        context?.let { context -> context.showToastMessage(error.message ?: context.getString(R.string.toast_message_error_common)) }
    }

    override fun onBindingCreated() {
        super.onBindingCreated()

        // The close button asks the presenter instead of dismissing directly, so closing goes
        // through the same close() callback the presenter uses.
        binding.closeButton.setOnClickListener {
            presenter.onCloseClick()
        }
        binding.mainButton.setOnClickListener {
            presenter.onMoveToPaidClick()
        }
    }

    override fun showLoading() {
        binding.pbLoading.visibility = View.VISIBLE
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MoveToPaidTaxBinding {
        return MoveToPaidTaxBinding.inflate(inflater, container, false)
    }

    override fun close() {
        dismiss()
    }

    /**
     * setStyle must run before the dialog is created, which is why it is called in onCreate rather
     * than in a view callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Untitled_FullscreenDialog)
    }
}
