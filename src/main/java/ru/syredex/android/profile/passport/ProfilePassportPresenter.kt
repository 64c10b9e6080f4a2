/*
 * Presenter for one stored passport: it loads the passport, then saves edits to it or deletes it.
 * setArguments must run before onFirstViewAttach, which reads the id, loads the row from the
 * database and fills the view. The loaded row is kept in passport, which every later action reads.
 * validateFields runs the validator and may lead to saveChanges, which writes only when a field
 * differs from the loaded row. onDeleteClick asks the view to confirm, and deletePassport removes
 * the row, logs an event and leaves the screen.
 */
package ru.syredex.android.profile.passport

import addpassport.PassportValidator
import analytics.AnalyticsManager
import android.os.Bundle
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.ui.toErrorBundle
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import passportdomain.DeletePassportUseCase
import passportdomain.EditPassportUseCase
import app.passport.PassportView
import util.result.Result2 as Result
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.profile.entities.Passport

class ProfilePassportPresenter(
    private val deletePassportUseCase: DeletePassportUseCase,
    private val editPassportUseCase: EditPassportUseCase,
    private val analyticsManager: AnalyticsManager,
    private val database: Database,
    private val passportValidator: PassportValidator,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<PassportView>(coroutineDispatcherProvider) {

    private lateinit var arguments: Bundle
    /**
     * Set only when the database returns a row, so the delete and save methods throw if called
     * before that or when no row exists.
     */
    private lateinit var passport: Passport

    fun validateFields(fields: MutableMap<Int, String?>) {
        // Passes two callbacks: one sends the check result to the view, the other saves the same
        // fields map.
        passportValidator.validate(fields.mapValues { it.value.orEmpty() }, R.string.error_passport,
            { checkResult -> viewState.showValidationResult(checkResult) },
            { saveChanges(fields) })
    }

    fun onDeleteClick() {
        viewState.showDeleteDialog(passport.number)
    }

    fun deletePassport() {
        presenterScope.launch {
            deletePassportUseCase.execute(DeletePassportUseCase.DeletePassportParams(passport.id))
            // Logged only after the delete call has returned.
            analyticsManager.logEvent(R.string.passport_deleted)
            viewState.exit()
        }
    }

    fun onEditClick() {
        viewState.hideKeyboard()
        viewState.checkPassportInputs()
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        // Bundle.getLong gives 0 when the key is absent.
        val id = arguments.getLong("argument_id")
        presenterScope.launch {
            viewState.showLoading()
            // With no stored row the view stays in its loading state and passport stays unset.
            database.passportDao().getPassport(id)?.let {
                val newPassport = Passport(it)
                viewState.showContent()
                viewState.fillData(newPassport)
                passport = newPassport
            }
        }
    }

    private fun saveChanges(fields: MutableMap<Int, String?>) {
        val surname = fields[R.id.tilSurname] ?: ""
        val name = fields[R.id.tilName] ?: ""
        val patronymic = fields[R.id.tilPatronymic] ?: ""
        val birthday = parseBirthday(fields[R.id.tilBirthDate] ?: "")
        val number = fields[R.id.tilPassportNumber] ?: ""

        val changed = with(passport) {
            surname != this.surname || name != this.name || patronymic != this.patronymic
                    || birthday != this.birthday || number != Passport.formatNumber(this.number)
        }
        if (changed) {
            presenterScope.launch {
                viewState.showLoading()
                val newPassport = Passport(
                    passport.id, passport.profileDocumentId, surname, name, patronymic, birthday, number, passport.displayName
                )
                // On failure the view shows the error and the screen stays open; on success it
                // shows the content and exits.
                editPassportUseCase.execute(EditPassportUseCase.EditPassportParams(newPassport)).let { result ->
                    when (result) {
                        is Result.Failure -> viewState.showError(result.failure.toErrorBundle())
                        is Result.Success -> {
                            viewState.showContent()
                            viewState.exit()
                        }
                    }
                }
            }
        } else viewState.exit()
    }

    /**
     * Reads day.month.year, so "05.03.1990" becomes epoch milliseconds in the default time zone;
     * the 0 applies only when parse returns null.
     */
    private fun parseBirthday(string: String): Long {
        return SimpleDateFormat("dd.MM.yyyy", Locale("RU"))
            .parse(string)?.time ?: 0
    }
}
