/*
 * Bottom-sheet dialog for a widget's settings that forwards its button clicks to a Moxy presenter
 * and carries out the presenter's view commands. The presenter comes from the app component and is
 * given the GalmelorWidgetSettingsArgs read from the fragment arguments. For the
 * incorrect-policy-info action, the dialog either returns a single plate to the parent as a
 * fragment result or opens VehiclePlateDialog to pick among several, then closes itself. The
 * notifications and policy-info buttons appear only when the presenter asks for them.
 */
package app.obvidex

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.mvp.BaseBindingDialogFragment
import databinding.DialogOsagoWidgetSettingsBinding
import app.ui.ext.createBottomSheetDialog
import navigation.setArguments
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.activity.TrustedWebViewActivity
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsPresenter
import feed.vehicleplates.VehiclePlateDialog

class GalmelorWidgetSettingsDialog : BaseBindingDialogFragment<DialogOsagoWidgetSettingsBinding>(), GalmelorWidgetSettingsView {

    companion object Factory {

        fun newInstance(args: GalmelorWidgetSettingsArgs): GalmelorWidgetSettingsDialog {
            return GalmelorWidgetSettingsDialog().apply {
                setArguments(args)
            }
        }
    }

    private val presenter: GalmelorWidgetSettingsPresenter by moxyPresenter {
        App.appComponent().galmelorWidgetSettingsPresenter()
            .apply {
                val bundle = requireArguments()
                // The typed getParcelable overload exists since API 33
                val args = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("args_key", GalmelorWidgetSettingsArgs::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("args_key") as? GalmelorWidgetSettingsArgs
                }
                // requireNotNull throws if the arguments are missing or hold something other than
                // GalmelorWidgetSettingsArgs.
                setArguments(requireNotNull(args))
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOsagoWidgetSettingsBinding {
        return DialogOsagoWidgetSettingsBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated() {
        binding.apply {
            btnCancel.setOnClickListener { onCancelClick(it) }
            btnNotificationsSettings.setOnClickListener { onNotificationsSettingsClick(it) }
            btnIncorrectPolicyInfo.setOnClickListener { onIncorrectPolicyInfoClick(it) }
        }
    }

    /**
     * The url comes from the presenter. The page opens in TrustedWebViewActivity under the
     * mobile-apps title, and the dialog is dismissed right after the activity is started.
     */
    override fun openNotificationsSettings(url: String) {
        startActivity(TrustedWebViewActivity.newIntent(requireContext(), url, getString(R.string.galmelor_mobile_apps_title)))
        close()
    }

    override fun showSingleItem(vehiclePlate: String) {
        // A single plate needs no choice, so it is sent straight back as a fragment result under
        // the same result name that showItems hands to VehiclePlateDialog.
        setFragmentResult("choose_vehicle_plate_request_key", bundleOf("choose_vehicle_plate_incorrect_policy_info_result" to vehiclePlate))
        close()
    }

    override fun showItems(vehiclePlates: List<String>) {
        val title = getString(R.string.enter_number_title)
        // The picker is shown on parentFragmentManager, not on this dialog's child manager, so it
        // stays open after the dismiss that follows.
        VehiclePlateDialog.newInstance(vehiclePlates, "choose_vehicle_plate_incorrect_policy_info_result", title).show(parentFragmentManager, null)
        close()
    }

    override fun showNotificationsSettingsButton() {
        // Visibility is only ever switched on, here and in showSelectAction, so whether either
        // button shows depends on the presenter calling these methods.
        binding.btnNotificationsSettings.isVisible = true
    }

    override fun showSelectAction() {
        binding.btnIncorrectPolicyInfo.isVisible = true
    }

    private fun onCancelClick(view: View) {
        presenter.closeView()
    }

    private fun onNotificationsSettingsClick(view: View) {
        presenter.onNotificationsSettingsClick()
    }

    private fun onIncorrectPolicyInfoClick(view: View) {
        presenter.showSelection()
    }

    override fun close() {
        super.dismiss()
    }

}
