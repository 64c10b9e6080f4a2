/*
 * Bottom sheet dialog whose top and bottom close buttons both dismiss it. The binding comes from
 * inflateBinding, the click listeners are attached in onBindingCreated, and the dialog window is
 * built separately in onCreateDialog.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.BottomSheetBinding
import app.mvp.BaseBindingDialogFragment
import app.ui.ext.createBottomSheetDialog

class CloseableDialogFragment : BaseBindingDialogFragment<BottomSheetBinding>() {

    /**
     * Both buttons route through this one method, so a change to how the sheet closes applies to
     * each of them.
     */
    private fun close() {
        dismiss()
    }

    private fun onTopCloseClick(v: View) {
        close()
    }

    private fun onBottomCloseClick(v: View) {
        close()
    }

    override fun onBindingCreated() {
        with(binding) {
            topCloseButton.setOnClickListener(::onTopCloseClick)
            bottomCloseButton.setOnClickListener(::onBottomCloseClick)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is created before the view exists, so the view may still be null here.
        return requireContext().createBottomSheetDialog(view)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetBinding {
        return BottomSheetBinding.inflate(inflater, container, false)
    }
}
