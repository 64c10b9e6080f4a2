/*
 * Runs a form for entering a tax number together with a surname, name and patronymic, and passes
 * every edit, focus loss and save action on to the presenter. The presenter answers through the
 * view methods below, which fill the fields, mark errors, show or hide the save button, open
 * dialogs and bottom sheets, or close the screen. Each event sends a fresh snapshot built by
 * getFormData, so the presenter always sees the whole form. The arguments from newInstance must be
 * set before the presenter is first created. Calls that need a context or fragmentManager silently
 * do nothing while the fragment is detached.
 */
package ru.syredex.android.profile.inn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import app.fragment.base.BaseMvpFragment2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import app.ui.ErrorResetWatcher
import app.ui.addTextChangedListener
import app.ui.enableSuggestions
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboard
import app.ui.setErrorState
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import moxy.ktx.MoxyKtxDelegate
import app.binding2.FragmentProfileInnBinding
import ui.commission.DialogTypes as DialogFactory
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Inn
import app.base2.BottomSheetNavigator
import profileinn.ProfileInnView

class ProfileInnFragment : BaseMvpFragment2<FragmentProfileInnBinding>(), ProfileInnView {

    /**
     * The presenter is stored under a fixed tag built from the class name. The factory lambda runs
     * only when no presenter exists for that tag yet. It hands the presenter the fragment
     * arguments, or Bundle.EMPTY when there are none.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        "${ProfileInnPresenter::class.java.name}.presenter"
    ) {
        App.appComponent().profileInnPresenter()
            .also { it.arguments = arguments ?: Bundle.EMPTY }
    }

    private fun getFormData(): ProfileInnPresenter.InnData = with(binding) {
        // The name parts are trimmed, but the number is passed exactly as typed. A number entered
        // as " 123 " reaches the presenter with its spaces.
        ProfileInnPresenter.InnData(
            number = tilNumber.getTextOrEmpty(),
            name = fields.tilName.getTextOrEmpty().trim(),
            surname = fields.tilSurname.getTextOrEmpty().trim(),
            patronymic = fields.tilPatronymic.getTextOrEmpty().trim()
        )
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.apply {
            title = context.getString(R.string.profile_inn_toolbar_title)
            setNavigationOnClickListener { presenter.onCancel() }

            inflateMenu(R.menu.profile_inn_menu)
            // The listener ignores which item was tapped, so any item in profile_inn_menu calls
            // showNumber. Returning true marks the click as handled.
            setOnMenuItemClickListener {
                presenter.showNumber()
                true
            }
        }
    }

    private fun bindField(layout: TextInputLayout) {
        // Every keystroke in any bound field sends the whole form to onDataChanged. Full
        // validation runs only when a field loses focus.
        layout.addTextChangedListener { _, _, _, _ -> presenter.onDataChanged(getFormData()) }
        layout.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                presenter.validateData(getFormData())
            }
        }
    }

    private fun setupFields() {
        with(binding) {
            tilNumber.editText?.enableSuggestions()
            bindField(tilNumber)
            with(fields) {
                // Only the three name fields get ErrorResetWatcher; the number field does not.
                listOf(tilSurname, tilName, tilPatronymic).forEach { layout ->
                    layout.editText?.addTextChangedListener(ErrorResetWatcher())
                    layout.editText?.enableSuggestions()
                    bindField(layout)
                }
                // The patronymic is the last field, so its Done key saves the form just like
                // bbSave. Any other action returns false and keeps the default handling.
                tilPatronymic.editText?.apply {
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    setOnEditorActionListener { _, actionId, _ ->
                        when (actionId) {
                            EditorInfo.IME_ACTION_DONE -> {
                                presenter.saveInn(getFormData())
                                true
                            }
                            else -> false
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileInnBinding =
        FragmentProfileInnBinding.inflate(inflater, container, false)

    override fun showFieldErrors(
        numberError: Boolean,
        nameError: Boolean,
        surnameError: Boolean,
        patronymicError: Boolean
    ) {
        with(binding) {
            tilNumber.setErrorState(numberError)
            with(fields) {
                tilName.setErrorState(nameError)
                tilSurname.setErrorState(surnameError)
                tilPatronymic.setErrorState(patronymicError)
            }
        }
    }

    override fun setSaveButtonVisible(visible: Boolean) {
        with(binding) {
            // GONE removes the button from the layout, not just from sight.
            bbSave.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun closeScreen() {
        // The keyboard is hidden first, and only then is the back press sent to the activity.
        activity?.hideKeyboard()
        activity?.onBackPressed()
    }

    override fun showInnInfoDialog() {
        // The dialog is shown with a null tag. It is skipped when no fragmentManager is attached.
        fragmentManager?.let { fm ->
            DialogFactory.newInstance(DialogFactory.DialogType.INN).show(fm, null)
        }
    }

    override fun showInn(inn: Inn) {
        with(binding) {
            tilNumber.setTextWithoutHintAnimation(inn.number)
            with(fields) {
                tilName.setTextWithoutHintAnimation(inn.name)
                tilSurname.setTextWithoutHintAnimation(inn.surname)
                tilPatronymic.setTextWithoutHintAnimation(inn.patronymic)
            }
        }
    }

    override fun openPayloadIntent(payload: Bundle) {
        // The payload is only read for an error message, which is shown as a toast.
        context?.let { it.showToastMessage(payload.getErrorMessage(it)) }
    }

    override fun openNextScreen() {
        fragmentManager?.let { BottomSheetNavigator.dismiss(it) }
    }

    override fun View.onViewBound() {
        setupToolbar()
        setupFields()
        with(binding) {
            hintButton.setOnClickListener { presenter.onHintClick() }
            bbSave.setOnClickListener { presenter.saveInn(getFormData()) }
        }
    }

    override fun openInnSelection() {
        fragmentManager?.let { BottomSheetNavigator.show(it) }
    }

    override fun showInnConfirmDialog(inn: String) {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx)
                .setTitle(R.string.profile_inn_dialog_title_attention)
                .setMessage(getString(R.string.profile_inn_dialog_subtitle_confirm_inn, inn))
                .setPositiveButton(R.string.application_positive_continue) { _, _ -> presenter.checkInn() }
                .setNegativeButton(R.string.application_negative_main, null)
                .create()
                .show()
        }
    }

    companion object {

        fun newInstance(id: Long): ProfileInnFragment =
            ProfileInnFragment().apply {
                // The id goes under "argument_id" in the same bundle that the presenter factory
                // later hands to the presenter.
                arguments = bundleOf(
                    "argument_id" to id
                )
            }
    }
}
