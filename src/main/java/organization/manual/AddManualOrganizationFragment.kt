/*
 * Hosts a form for entering an organization by hand and forwards each user action to a presenter
 * taken from the app component, which decides what the form shows and calls back through the view
 * methods. Text listeners send the full field text on every change. The type field opens a popup
 * menu whose chosen item id and title go back to the presenter. The presenter then fills the type
 * field, shows or hides tilKpp and enables the submit button, and it also drives dialogs, errors
 * and leaving the screen.
 */
package organization.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import app.fragment.base.BaseMvpFragment2
import databinding.AddManualOrganizationBinding
import app.base2.BottomSheetNavigator
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.registration.inner.organization.manual.AddManualOrganizationPresenter
import app.ui.addTextChangedListener
import app.ui.getErrorMessage
import app.ui.ext.setBackgroundTintRes
import app.ui.ext.setTextColorRes
import app.ui.showToastMessage

class AddManualOrganizationFragment : BaseMvpFragment2<AddManualOrganizationBinding>(),
    AddManualOrganizationView {

    /**
     * Created lazily from the app component; Moxy keeps this presenter across view recreation, so
     * its state outlives the binding.
     */
    private val presenter: AddManualOrganizationPresenter by moxyPresenter {
        App.appComponent().addManualOrganizationPresenter()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddManualOrganizationBinding {
        return AddManualOrganizationBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.toolbar.apply {
            title = getString(R.string.add_org_header)
            setNavigationOnClickListener { presenter.onCloseClick() }
        }
        binding.tilType.editText?.setOnClickListener { presenter.onTypeClick() }
        // Each listener reads the whole current text rather than the change, and sends an empty
        // string when the edit text or its text is null.
        binding.tilName.addTextChangedListener { _, _, _, _ ->
            presenter.onNameChanged(binding.tilName.editText?.text?.toString().orEmpty())
        }
        binding.tilInn.addTextChangedListener { _, _, _, _ ->
            presenter.onInnChanged(binding.tilInn.editText?.text?.toString().orEmpty())
        }
        binding.tilKpp.addTextChangedListener { _, _, _, _ ->
            presenter.onKppChanged(binding.tilKpp.editText?.text?.toString().orEmpty())
        }
        binding.submitButton.setOnClickListener { presenter.onSaveClick() }
    }

    override fun setKppVisible(visible: Boolean) {
        binding.tilKpp.isVisible = visible
        // Clearing on hide keeps a stale tilKpp value from staying in the hidden field.
        if (!visible) {
            binding.tilKpp.editText?.text?.clear()
        }
    }

    override fun setTypeName(name: String) {
        // The value goes into the type field, not tilName.
        binding.tilType.editText?.setText(name)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
        // Tint and text color follow the flag, so a disabled button also looks disabled.
        binding.submitButton.setBackgroundTintRes(
            if (enabled) R.color.accent else R.color.grey200
        )
        binding.submitButton.setTextColorRes(
            if (enabled) 2131099696 else R.color.grey600
        )
    }

    override fun showTypeSelection() {
        // Shows nothing if the fragment is detached or the type layout has no edit text.
        val context = context ?: return
        val editText = binding.tilType.editText ?: return
        val popupMenu = PopupMenu(context, editText)
        popupMenu.inflate(R.menu.menu_org_legality)
        popupMenu.setOnMenuItemClickListener {
            presenter.onTypeSelected(it.itemId, it.title.toString())
            // Returning true marks the click as handled.
            true
        }
        popupMenu.show()
    }

    /**
     * Delegates to the hosting AddingActivity and does nothing when there is no activity.
     */
    override fun onOrganizationAdded() {
        (activity as AddingActivity?)?.handleBack()
    }

    fun showDefaultDialog() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    fun hideDialog() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    fun showError(payload: Bundle) {
        // Without a context the error is dropped; otherwise the message is built from the payload
        // bundle.
        context?.run {
            showToastMessage(payload.getErrorMessage(this))
        }
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }
}
