/*
 * Shows a form with a masked number field and surname, name and patronymic fields, and passes user
 * actions to a Moxy presenter, which answers through the view interface methods. The presenter is
 * created once per fragment through moxyPresenter and gets the fragment arguments, including the
 * id set by newInstance. Submitting trims the three name fields, collects their text keyed by view
 * id, and passes it with the number text to onSubmit. Errors come back either as a message
 * resource for the number field or as a map from layout id to message. The toolbar menu opens a
 * confirmation dialog whose positive button asks the presenter to delete the record.
 */
package calriza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.os.bundleOf

import app.fragment.base.BaseMvpFragment2

import app.binding2.InputFormBinding2 as InputFormBinding

import com.google.android.material.textfield.TextInputLayout

import dialog.AlertDialogBuilder

import app.ui.ErrorResetWatcher
import app.ui.TextChangeWatcher
import app.ui.applyMask
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboard
import app.ui.hideKeyboardFor
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import extensions.trimEditText

import moxy.ktx.moxyPresenter

import ui.commission.DialogTypes as DialogFactory

import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.entities.Snils
import ru.syredex.android.profile.snils.CalriZaPresenter

import app.base2.BottomSheetNavigator

class CalriZaFragment : BaseMvpFragment2<InputFormBinding>(), CalriZaView {

    companion object {
        /**
         * The id goes into the arguments bundle under "argument_id", and the presenter gets the
         * whole bundle through setArguments below.
         */
        fun newInstance(id: Long): CalriZaFragment {
            return CalriZaFragment().apply {
                arguments = bundleOf(
                    "argument_id" to id
                )
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InputFormBinding {
        return InputFormBinding.inflate(inflater, container, false)
    }

    /**
     * Falls back to Bundle.EMPTY, so the presenter gets a non-null bundle even when the fragment
     * was built without newInstance.
     */
    private val presenter: CalriZaPresenter by moxyPresenter {
        App.appComponent().calriZaPresenter().apply {
            setArguments(this@CalriZaFragment.arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * Toolbar navigation closes the screen, every menu item goes to onMenuItemSelected, the icon
     * asks the presenter for help, and the button submits.
     */
    override fun View.onViewBound() {
        binding.includedRow.toolbar.apply {
            title = context.getString(R.string.profile_menu_snils)
            setNavigationOnClickListener(::onBackClick)

            inflateMenu(R.menu.callback_form_menu)
            setOnMenuItemClickListener(::onMenuItemSelected)
        }

        setupTextWatchers()

        binding.icon.setOnClickListener(::onCancelClick)
        binding.button.setOnClickListener(::onSubmitClick)
    }

    /**
     * Only the number field's error is cleared here; the name fields reset their own errors
     * through ErrorResetWatcher as they are edited.
     */
    override fun clearErrors() {
        binding.inputLayout.error = null
    }

    /**
     * Keys are view ids looked up under the fragment's root view, so an id not found there, or a
     * call after the view is gone, is skipped without error.
     */
    override fun showCredentialErrors(validationResult: Map<Int, String>) {
        for ((id, message) in validationResult) {
            view?.findViewById<TextInputLayout>(id)?.error = message
        }
    }

    override fun showSnilsError(messageRes: Int) {
        binding.inputLayout.error = getString(messageRes)
    }

    /**
     * The progress sheet is dismissed before the toast, so a failed request does not leave it
     * open; with no context attached, no message is shown.
     */
    override fun showError(payload: Bundle) {
        BottomSheetNavigator.dismiss(childFragmentManager)
        context?.also {
            it.showToastMessage(payload.getErrorMessage(it))
        }
    }

    override fun hideProgress() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun showProgress() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    /**
     * Help and info open the same dialog.
     */
    override fun showHelp() = showInfo()

    override fun showInfo() {
        DialogFactory.newInstance(DialogFactory.DialogType.SNILS).show(parentFragmentManager, null)
    }

    /**
     * The positive button leads to deletion through onErrorDialogConfirm, and the negative button
     * only dismisses the dialog.
     */
    override fun showSnilsNumber(snilsNumber: String) {
        context?.let {
            AlertDialogBuilder(it)
                .setTitle(R.string.common_warning)
                .setMessage(getString(R.string.profile_snils_confirm, snilsNumber))
                .setPositiveButton(R.string.common_self) { _, _ -> onErrorDialogConfirm() }
                .setNegativeButton(R.string.common_cancel, null)
                .create()
                .show()
        }
    }

    /**
     * The number is always written, but a null name part leaves that field's current text in place
     * rather than clearing it.
     */
    override fun showSnils(snils: Snils) {
        binding.inputLayout.setTextWithoutHintAnimation(snils.number)

        with(binding.includedHeader) {
            snils.surname?.let { tilSurname.setTextWithoutHintAnimation(it) }
            snils.name?.let { tilName.setTextWithoutHintAnimation(it) }
            snils.patronymic?.let { tilPatronymic.setTextWithoutHintAnimation(it) }
        }
    }

    /**
     * Needs both a context and a view, and does nothing if either is missing.
     */
    fun hideKeyboard() {
        context?.let { context ->
            view?.let { view -> context.hideKeyboardFor(view) }
        }
    }

    /**
     * Hides the keyboard and then hands off to the activity's back handling; both steps are
     * skipped when no activity is attached.
     */
    override fun close() {
        activity?.hideKeyboard()
        activity?.onBackPressed()
    }

    /**
     * The chosen item is ignored, so any menu item starts the confirmation flow.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        presenter.showSnilsNumber()
        return true
    }

    private fun onErrorDialogConfirm() {
        presenter.deleteSnils()
    }

    private fun setupTextWatchers() {
        binding.inputLayout.apply {
            // The mask groups the digits as three, three and three separated by dashes, then a
            // space and two more.
            applyMask("[000]-[000]-[000] [00]")

            editText?.let { snilsEditText ->
                with(TextChangeWatcher) {
                    // Any text change in the number field clears its error.
                    snilsEditText.attach { _, _, _, _, _ ->
                        clearErrors()
                    }
                }
            }
        }

        with(binding.includedHeader) {
            listOf(tilSurname, tilName, tilPatronymic).forEach {
                it.editText?.addTextChangedListener(ErrorResetWatcher())
            }

            // The last name field submits the form from the keyboard
            tilPatronymic.editText?.apply {
                imeOptions = EditorInfo.IME_ACTION_DONE

                // Returns true only for the done action, which consumes it; other actions fall
                // through to the default handling.
                setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            submitForm()
                            true
                        }
                        else -> false
                    }
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        close()
    }

    private fun onCancelClick(view: View) {
        presenter.onInfoClick()
    }

    private fun onSubmitClick(view: View) {
        submitForm()
    }

    /**
     * Each name field goes through trimEditText before its text is read, so the map holds the
     * processed values.
     */
    private fun submitForm() {
        with(binding.includedHeader) {
            tilSurname.trimEditText()
            tilName.trimEditText()
            tilPatronymic.trimEditText()

            // The keys are the same layout ids that showCredentialErrors looks up, so the
            // presenter can return errors for each field under its own id.
            val fieldMap = mapOf(
                tilSurname.id to tilSurname.getTextOrEmpty(),
                tilName.id to tilName.getTextOrEmpty(),
                tilPatronymic.id to tilPatronymic.getTextOrEmpty()
            )

            presenter.onSubmit(
                binding.inputLayout.getTextOrEmpty(),
                fieldMap
            )
        }
    }
}
