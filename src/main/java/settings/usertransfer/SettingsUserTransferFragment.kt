/*
 * Presents a switch for enabling user transfer and reflects the state the presenter reports back.
 * The presenter comes from the app component and receives the fragment's arguments before first
 * use. Toggling the switch forwards the new value to the presenter, which answers through
 * showTransferState to recolour the hint and message, set the switch and show or hide the warning.
 */
package settings.usertransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding2.SettingsUserTransferBinding
import app.ui.getColorCompat
import app.fragment.base.BaseMvpFragment2
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.usertransfer.SettingsUserTransferPresenter

class SettingsUserTransferFragment : BaseMvpFragment2<SettingsUserTransferBinding>(), SettingsUserTransferView {

    /**
     * moxyPresenter creates the presenter lazily; Bundle.EMPTY is passed when the fragment was
     * created without arguments, so setArguments never receives null.
     */
    private val presenter: SettingsUserTransferPresenter by moxyPresenter {
        App.appComponent().settingsUserTransferPresenter().apply {
            setArguments(this@SettingsUserTransferFragment.arguments ?: Bundle.EMPTY)
        }
    }

    override fun View.onViewBound(): Unit = with(binding) {
        toolbarLayout.toolbar.apply {
            title = getString(R.string.settings_user_transfer_fragment_title)
            setNavigationOnClickListener { navigateBack() }
        }

        switchTransfer.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged(isChecked)
        }
    }

    private fun onCheckedChanged(checked: Boolean) {
        presenter.setTransferEnabled(checked)
    }

    /**
     * With isValid true the texts turn green, the switch is on and the warning shows; with false
     * they turn red, the switch is off and the warning hides. A null hint clears the message.
     */
    override fun showTransferState(isValid: Boolean, hint: String?) = with(binding) {
        val context = requireContext()

        val color = context.getColorCompat(if (isValid) R.color.syredexGreen else R.color.syredexRed)
        tvHint.setTextColor(color)
        tvMessage.setTextColor(color)

        tvMessage.text = hint

        // Setting isChecked programmatically fires the change listener when the value differs, so
        // the presenter then receives setTransferEnabled with this same value.
        switchTransfer.isChecked = isValid

        tvWarning.isVisible = isValid
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    companion object {

        /**
         * The flag is stored under "argument_is_from_settings" and reaches the presenter through
         * setArguments in the presenter delegate.
         */
        fun newInstance(isFromSettings: Boolean): SettingsUserTransferFragment {
            return SettingsUserTransferFragment().apply {
                arguments = bundleOf("argument_is_from_settings" to isFromSettings)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SettingsUserTransferBinding {
        return SettingsUserTransferBinding.inflate(inflater, parent, false)
    }
}
