/*
 * Bottom-sheet menu for one vehicle that passes each option tap to TransportBottomMenuPresenter,
 * which drives the dialog back through the TransportMenuView callbacks. The bundle built by
 * newInstance reaches the presenter through readArguments when the delegate creates it. Confirming
 * deletion never reaches the presenter: it is published as a fragment result on the activity's
 * fragment manager, so the listening screen must register there under the same key.
 */
package transport.menu

import app.list.UinDetailsDialog
import dialog.AlertDialogBuilder
import app.mvp.BaseBindingDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding2.TransportMenuBinding
import app.ui.getErrorMessage
import app.ui.showToastMessage
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.transport.dialog.menu.TransportBottomMenuPresenter
import app.base2.BottomSheetNavigator

class TransportBottomMenuDialog : BaseBindingDialogFragment<TransportMenuBinding>(), TransportMenuView {
    /**
     * The presenter is stored under its class name plus ".presenter". The factory lambda reads
     * arguments when it runs, so newInstance must have set them first.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        TransportBottomMenuPresenter::class.java.name + ".presenter"
    ) { App.appComponent().transportBottomMenuPresenter().also { it.readArguments(arguments) } }

    private val presenter: TransportBottomMenuPresenter by presenterDelegate

    override fun openOrganizationListDialog(transportNameId: Long) {
        UinDetailsDialog.newInstance(transportNameId).show(requireActivity().supportFragmentManager, null)
    }

    override fun onBindingCreated() {
        binding.firstOption.setOnClickListener { presenter.showTransportName() }
        binding.secondOption.setOnClickListener { presenter.onActionClick() }
        binding.thirdOption.setOnClickListener { presenter.onClose() }
    }

    override fun showRemoveTransportDialog(transportName: String) {
        // Without an attached context nothing is shown. On confirm, an empty bundle goes out under
        // "delete_request_key" on the activity's fragment manager, and the menu dismisses itself.
        context?.let {
            AlertDialogBuilder(it)
                .setTitle(R.string.action_delete_from_profile)
                .setMessage(it.getString(R.string.vehicle_delete_message, transportName))
                .setPositiveButton(R.string.action_delete) { dialog, _ ->
                    requireActivity().supportFragmentManager
                        .setFragmentResult("delete_request_key", bundleOf())
                    dismiss()
                }
                .setNegativeButton(R.string.action_cancel, null)
                .create()
                .show()
        }
    }

    override fun showMoveToPersonalDialog() {
        // Confirming only calls presenter.attachSts. The dialog stays open unless the presenter
        // later calls close.
        context?.let {
            AlertDialogBuilder(it)
                .setTitle(R.string.delete_bill_binding_title)
                .setMessage(it.getString(R.string.unlink_account_dialog_description))
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    presenter.attachSts()
                }
                .setNegativeButton(R.string.no, null)
                .create()
                .show()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TransportMenuBinding {
        return TransportMenuBinding.inflate(inflater, container, false)
    }

    override fun showError(payload: Bundle) {
        requireContext().showToastMessage(payload.getErrorMessage(requireContext()))
    }

    /**
     * The first two values are resource ids, one for the icon drawable and one for the title
     * string. The arrow shows only for a legal bill.
     */
    override fun setupMoveButton(vehicleRegistrationGroup: Int, vehicleName: Int, isLegalBill: Boolean) {
        binding.icon.setImageResource(vehicleRegistrationGroup)
        binding.title.setText(vehicleName)
        binding.ivArrow.isVisible = isLegalBill
    }

    /**
     * Loading is shown and hidden through BottomSheetNavigator on the parent fragment manager, not
     * in this dialog's own views.
     */
    override fun showLoading() {
        BottomSheetNavigator.show(parentFragmentManager)
    }

    override fun showContent() {
        BottomSheetNavigator.dismiss(parentFragmentManager)
    }

    override fun close() {
        dismiss()
    }

    companion object {
        fun newInstance(
            billingId: Long,
            billName: String?,
            taxProfileId: Long?
        ): TransportBottomMenuDialog =
            TransportBottomMenuDialog().apply {
                // billName and taxProfileId may be null and are stored as null entries. The keys
                // must match what the presenter's readArguments looks up.
                arguments = bundleOf(
                    "argument_transport_id" to billingId,
                    "argument_transport_name" to billName,
                    "argument_organization_id" to taxProfileId
                )
            }
    }
}
