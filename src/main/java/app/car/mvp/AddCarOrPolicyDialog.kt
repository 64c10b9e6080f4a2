/*
 * Shows a bottom-sheet dialog whose primary and secondary buttons report to a presenter, and the
 * presenter answers through the view methods. One answer starts the adding screen for a transport
 * policy. The other opens the car-choice dialog with the vehicle plates given to newInstance. Both
 * paths dismiss this dialog afterwards. The plates travel only through the fragment arguments, so
 * the dialog must be created with newInstance or the car-choice dialog receives an empty list.
 */
package app.car.mvp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.DialogAddCarBinding
import app.card.DocumentType
import app.mvp.BaseBindingDialogFragment
import app.ui.ext.createBottomSheetDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.adding.AddingActivity

class AddCarOrPolicyDialog :
        BaseBindingDialogFragment<DialogAddCarBinding>(),
        CarScreensView {

    /**
     * The presenter comes from the app component, and Moxy keeps it across configuration changes.
     */
    private val presenter by moxyPresenter {
        App.appComponent().addCarOrPolicyPresenter()
    }

    companion object {
        private fun toBundle(
            vehiclePlates: List<String>
        ): Bundle {
            return bundleOf("argument_vehicle_plates" to ArrayList(vehiclePlates))
        }

        fun newInstance(
            vehiclePlates: List<String>
        ): AddCarOrPolicyDialog {
            return AddCarOrPolicyDialog()
                    .apply { arguments = toBundle(vehiclePlates) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAddCarBinding {
        return DialogAddCarBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view = view)
    }

    override fun onBindingCreated() {
        with(binding) {
            closeButton.setOnClickListener { close() }
            primaryButton.setOnClickListener { presenter.onPrimaryClick() }
            secondaryButton.setOnClickListener { presenter.onSecondaryClick() }
        }
    }

    /**
     * The transport policy document type is what the adding screen receives. The dialog closes
     * right after starting it, so it is not left under the new activity.
     */
    override fun openAddCarScreen() {
        val intent = AddingActivity.Launcher.createIntent(
            requireContext(),
            DocumentType.TRANSPORT_POLICY
        )

        startActivity(intent)
        close()
    }

    /**
     * The plates are read back under the same key that toBundle writes. Without arguments the
     * fallback is an empty list.
     */
    override fun openChooseCarScreen() {
        ChooseCarDialog
                .newInstance(arguments?.getStringArrayList("argument_vehicle_plates") ?: arrayListOf())
                .show(parentFragmentManager, null)
        close()
    }

    private fun close() {
        dismiss()
    }
}
