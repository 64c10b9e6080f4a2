/*
 * Bottom-sheet dialog showing an item list that a Moxy presenter drives through the ListView
 * callbacks: updating items, enabling the accept button, showing messages, switching sheets and
 * closing. The presenter is built once from the fragment arguments that newInstance fills with the
 * transport id. Item clicks and the close and accept buttons are all forwarded to the presenter.
 * When the dialog is shown, its sheet is forced open fully.
 */
package app.list

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.adapter.ItemAdapter
import app.base2.BottomSheetNavigator
import app.binding2.DialogAttachStsBinding
import app.mvp.BaseBindingDialogFragment
import app.ui.getErrorMessage
import androidx.core.content.ContextCompat
import app.ui.showToastMessage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class UinDetailsDialog : BaseBindingDialogFragment<DialogAttachStsBinding>(),
    ListView {

    companion object {

        fun newInstance(transportId: Long) = UinDetailsDialog().apply {
            arguments = bundleOf("argument_transport_id" to transportId)
        }
    }

    private var adapter: ItemAdapter? = null

    private val presenter by moxyPresenter {
        // readArguments runs inside the factory block, so the presenter has the transport id
        // before it is returned for first use.
        App.appComponent().attachStsToOrganizationPresenter().also { it.readArguments(arguments) }
    }

    private fun expandBottomSheet() {
        (view?.parent as View?)?.let {
            BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun close() {
        dismiss()
    }

    override fun enableAcceptButton() {
        binding.acceptButton.isEnabled = true
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAttachStsBinding {
        return DialogAttachStsBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated() {
        // The adapter is created only here, so updateList does nothing if the presenter sends
        // items before the binding exists.
        adapter = ItemAdapter(ClickItemFunction(presenter))
        binding.recyclerView.adapter = adapter

        binding.closeButton.setOnClickListener { presenter.onClose() }
        binding.acceptButton.setOnClickListener { presenter.attachSts() }

        // The tint goes on the parent container so that the sheet's background, not just the
        // content, takes the light colour.
        view?.parent?.let { (it as View).backgroundTintList = ContextCompat.getColorStateList(it.context, R.color.light_background) }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        // Expanding on show rather than on creation ensures the sheet's parent view exists when
        // BottomSheetBehavior is looked up.
        dialog.setOnShowListener { expandBottomSheet() }
        return dialog
    }

    override fun showError(payload: Bundle) {
        requireContext().showToastMessage(payload.getErrorMessage(requireContext()))
    }

    override fun showLoading() {
        BottomSheetNavigator.show(parentFragmentManager)
    }

    override fun showContent() {
        BottomSheetNavigator.dismiss(parentFragmentManager)
    }

    override fun updateList(items: List<*>) {
        adapter?.replaceItems(items.filterNotNull())
        adapter?.notifyDataSetChanged()
    }
}
