/*
 * Shows an editable passport form (surname, name, patronymic, birth date and passport number) and
 * passes user actions to a presenter that validates, saves and deletes. The presenter calls back
 * through the view interface to fill the fields, ask for input checks, show per-field errors,
 * close the screen and manage dialogs. Validation goes out as a map keyed by each
 * TextInputLayout's view id, and results come back with the same keys, so each error lands on the
 * layout it belongs to. Field listeners are attached in onViewBound, after the binding exists.
 */
package app.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import app.base2.BottomSheetNavigator
import app.binding2.ButtonWithTwoIncludesBinding
import dialog.AlertDialogBuilder
import app.fragment.base.BaseMvpFragment2
import app.ui.DateFormatter
import app.ui.ErrorResetWatcher
import app.ui.TextChangeWatcher
import app.ui.addTextChangedListener
import app.ui.applyMask
import app.ui.enableSuggestions
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboard
import app.ui.hideKeyboardFor
import app.ui.setErrorState
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import com.google.android.material.textfield.TextInputLayout
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.passport.ProfilePassportPresenter

class PassportFragmentFactory : BaseMvpFragment2<ButtonWithTwoIncludesBinding>(), PassportView {  // Пасспортные данные

    /**
     * The presenter gets the fragment's arguments, or an empty Bundle when none were set, so a
     * fragment built without newInstance still initialises.
     */
    private val presenter: ProfilePassportPresenter by moxyPresenter {
        App.appComponent().profilePassportPresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    companion object {

        /**
         * The id is stored under "argument_id", and the presenter receives it through
         * initArguments.
         */
        fun newInstance(id: Long): PassportFragmentFactory {
            return PassportFragmentFactory().apply {
                arguments = bundleOf("argument_id" to id)
            }
        }
    }

    // Сбрасываем ошибку полей при редактировании
    private fun setupErrorClearing() {
        with(binding.includedFooter) {
            // Any edit removes the field's error state, so an old validation message doesn't stay
            // up while the user types.
            header.tilSurname.apply { addTextChangedListener { _, _, _, _ -> setErrorState(false) } }
            header.tilName.apply { addTextChangedListener { _, _, _, _ -> setErrorState(false) } }
            header.tilPatronymic.apply { addTextChangedListener { _, _, _, _ -> setErrorState(false) } }
            // The birth date field gets focus-hint handling instead, which also clears its error
            // on each change.
            tilBirthDate.apply { setupFocusHint(this) }
            tilPassportNumber.apply { addTextChangedListener { _, _, _, _ -> setErrorState(false) } }
        }
    }

    // При получении фокуса показываем подсказку
    private fun setupFocusHint(textField: TextInputLayout) {
        textField.editText?.apply {
            with(TextChangeWatcher) { attach { _, _, _, _, _ -> textField.setErrorState(false) } }
            // The earlier focus listener is kept so the new one calls it too rather than replacing
            // it.
            val listener = onFocusChangeListener

            // With focus the field shows the single-space hint, without focus an empty hint, and
            // then the earlier listener runs.
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                (v as EditText).hint = if (hasFocus) getString(R.string.single_space_input_hint) else ""
                listener?.onFocusChange(v, hasFocus)
            }

        }?.let {
            // это нужно, чтобы при загрузке, спрятать подсказку в полях которые заполнились
            it.requestFocus()
            // Taking and dropping focus once runs the listener with hasFocus false, so each field
            // starts with an empty hint.
            it.clearFocus()
        }
    }

    // Убираем пробелы из начала и конца строки
    private fun trimLayoutText(textInputLayout: TextInputLayout) {
        val s = textInputLayout.editText?.text?.toString()
        // A missing editText or text becomes an empty string, and "  abc " becomes "abc".
        textInputLayout.editText?.setText(s?.trim() ?: "")
    }

    // Применяем маски на поля ввода
    private fun setupInputMasks() {
        with(binding.includedFooter) {
            listOf(
                    header.tilSurname,
                    header.tilName,
                    header.tilPatronymic
            ).forEach {
                // Only the three name fields get this watcher and input suggestions.
                it.editText?.addTextChangedListener(ErrorResetWatcher())
                it.editText?.enableSuggestions()
            }
            // Digits fill the dd.MM.yyyy shape, so typing 01011990 shows 01.01.1990.
            tilBirthDate.applyMask("[00].[00].[0000]")
            // Ten digits are shown as a group of 4, a space and a group of 6.
            tilPassportNumber.applyMask("[0000] [000000]")
            // The Done key saves just like the button. Other actions return false and keep their
            // default handling.
            tilPassportNumber.editText?.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.onEditClick()
                    true
                } else false
            }
        }
    }

    /* PassportView */

    override fun fillData(passport: Passport) {
        with(binding.includedFooter) {
         header.tilSurname.setTextWithoutHintAnimation(passport.surname)
            header.tilName.setTextWithoutHintAnimation(passport.name)
            header.tilPatronymic.setTextWithoutHintAnimation(passport.patronymic)
            // The birthday is formatted with the same pattern the date mask produces, so loaded
            // and typed values look alike.
            tilBirthDate.setTextWithoutHintAnimation(DateFormatter.format(passport.birthday, "dd.MM.yyyy"))
            tilPassportNumber.setTextWithoutHintAnimation(passport.number)
        }
    }

    override fun checkPassportInputs() {
        with(binding.includedFooter) {
            val surname = header.tilSurname
            // Only the name fields are trimmed in place before reading, and the date and number
            // are sent exactly as shown.
            trimLayoutText(surname)
            val name = header.tilName
            trimLayoutText(name)
            val patronymic = header.tilPatronymic
            trimLayoutText(patronymic)
            val date = tilBirthDate
            val number = tilPassportNumber
            // Keys are the layouts' view ids, which the presenter uses again in
            // showValidationResult.
            presenter.validateFields(mutableMapOf(
                    surname.id to surname.getTextOrEmpty(),
                    name.id to name.getTextOrEmpty(),
                    patronymic.id to patronymic.getTextOrEmpty(),
                    date.id to date.getTextOrEmpty(),
                    number.id to number.getTextOrEmpty()
            ))
        }
    }

    override fun showValidationResult(validationResult: Map<Int, String?>) {
        validationResult.forEach {
            // Each id is looked up under the fragment's view. A null value clears that field's
            // error, and ids that aren't found are skipped.
            view?.findViewById<TextInputLayout>(it.key)?.error = it.value
        }
    }

    override fun exit() {
        // The keyboard is hidden before going back.
        activity?.hideKeyboard()
        activity?.onBackPressed()
    }

    override fun hideKeyboard() {
        // This needs both a context and a view, so it does nothing once the fragment is detached.
        context?.let { ctx ->
            view?.let { v -> ctx.hideKeyboardFor(v) }
        }
    }

    override fun showError(payload: Bundle) {
        // The bottom sheet is closed first, then the payload's error message is shown as a toast.
        BottomSheetNavigator.dismiss(childFragmentManager)
        context?.let {
            it.showToastMessage(payload.getErrorMessage(it))
        }
    }

    override fun showContent() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    /* BaseMvpFragment2 */

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonWithTwoIncludesBinding {
        return ButtonWithTwoIncludesBinding.inflate(inflater, container, false)
    }

    override fun View.onViewBound() {
        with(binding.includedRow) {
            // Navigation leaves the screen. The menu item goes to the presenter, and the click is
            // always reported as handled.
            toolbar.apply {
                title = context.getString(R.string.notification_passport_title)
                setNavigationOnClickListener { exit() }
                inflateMenu(R.menu.discard_changes_menu)
                setOnMenuItemClickListener {
                    presenter.onDeleteClick()
                    return@setOnMenuItemClickListener true
                }
            }
        }
        // Masks and editor actions are set first, then error clearing and focus hints are added on
        // top.
        setupInputMasks()
        setupErrorClearing()
        // The button and the keyboard Done action both lead to the same save call.
        binding.button.setOnClickListener {
            presenter.onEditClick()
        }
    }

    /* PassportView */

    override fun showLoading() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun showDeleteDialog(passportNumber: String) {
        context?.let {
            // Only the positive button confirms deletion, while the negative button just closes
            // the dialog.
            AlertDialogBuilder(it)
                    .setTitle(R.string.passport_deletion_title)
                    .setMessage(getString(R.string.passport_deletion_message, passportNumber))
                    .setPositiveButton(R.string.delete) { _, _ -> presenter.deletePassport() }
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show()
        }
    }
}
