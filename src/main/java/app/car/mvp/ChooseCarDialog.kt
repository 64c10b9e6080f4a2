/*
 * Shows a bottom-sheet list that a presenter fills from the vehicle plates given to newInstance.
 * Taps on list items go to the presenter. It replies either by starting the adding screen for a
 * transport policy or by opening the policy dialog for one plate. Both paths dismiss this dialog.
 * The presenter reads the fragment arguments once, when it is first created, so the plates must be
 * set through newInstance before the dialog is shown.
 */
package app.car.mvp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.DialogChooseCarBinding
import app.card.DocumentType
import app.mvp.BaseBindingDialogFragment
import app.ui.ext.createBottomSheetDialog
import feed.vehicleplates.PlatesAdapter
import moxy.ktx.moxyPresenter
import galmelor.policy.AddGalmelorPolicyFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.adding.AddingActivity

class ChooseCarDialog :
        BaseBindingDialogFragment<DialogChooseCarBinding>(),
        AddCarPolicyView {

    companion object {
        fun toBundle(vehiclePlates: ArrayList<String>): Bundle {
            return bundleOf("argument_vehicle_plates" to vehiclePlates)
        }

        fun newInstance(vehiclePlates: ArrayList<String>): ChooseCarDialog {
            return ChooseCarDialog()
                    .apply { arguments = toBundle(vehiclePlates) }
        }
    }

    private val presenter by moxyPresenter {
        // Arguments are handed over at creation. When there are none, an empty bundle is passed so
        // the presenter still starts.
        App.appComponent().chooseCarDialogPresenter().apply {
            initWithArguments(arguments ?: Bundle.EMPTY)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogChooseCarBinding {
        return DialogChooseCarBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated() {
        setupTitle()
        setupRecycler()
        setupCloseButton()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view = view)
    }

    private fun setupTitle() {
        binding.title.setText(R.string.your_vehicle)
    }

    private fun setupRecycler() {
        with(binding) {
            list.layoutManager = LinearLayoutManager(context)
            // Each item's action is routed to the presenter's onActionClick.
            list.adapter = PlatesAdapter(presenter::onActionClick)
        }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener { close() }
    }

    /**
     * Items reach the adapter only if it is a PlatesAdapter. Before setupRecycler has run the
     * adapter is null, and the call does nothing.
     */
    override fun showItems(items: List<Any>) {
        (binding.list.adapter as? PlatesAdapter)?.submitItems(items)
    }

    override fun openAddCarScreen() {
        val intent = AddingActivity.Launcher.createIntent(
            requireContext(),
            DocumentType.TRANSPORT_POLICY
        )

        startActivity(intent)
        close()
    }

    /**
     * The chosen plate goes to the policy fragment, which is shown in the same parent fragment
     * manager before this dialog dismisses.
     */
    override fun openAddPolicyDialog(vehiclePlate: String) {
        AddGalmelorPolicyFragment
                .newInstance(vehiclePlate)
                .show(parentFragmentManager, null)
        close()
    }

    private fun close() {
        dismiss()
    }
}
