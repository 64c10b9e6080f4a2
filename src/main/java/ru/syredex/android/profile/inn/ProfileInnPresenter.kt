/*
 * Moxy presenter that loads, checks and saves the Inn record whose id is read from the
 * "argument_id" long in arguments. Each model call runs in presenterScope, calls openInnSelection
 * first, then sends failures through showError or calls openNextScreen before its success
 * handling. A successful load is kept in inn, and onDataChanged compares form input against it to
 * show or hide the save button.
 */
package ru.syredex.android.profile.inn

import analytics.AnalyticsManager
import android.os.Bundle
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import crashlytics.CrashlyticsManager
import app.ui.toErrorBundle
import kotlinx.coroutines.launch
import moxy.InjectViewState
import profileinn.ProfileInnModel
import profileinn.ProfileInnView
import util.result.Result2
import ru.syredex.android.R
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

@InjectViewState
class ProfileInnPresenter(
    private val model: ProfileInnModel,
    private val analyticsManager: AnalyticsManager,
    private val crashlyticsManager: CrashlyticsManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<ProfileInnView>(coroutineDispatcherProvider) {

    /**
     * Must be assigned before onFirstViewAttach; if "argument_id" is absent, Bundle.getLong
     * returns 0 and that id is used.
     */
    lateinit var arguments: Bundle

    /**
     * Set only by a successful load, so showNumber before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inn: Inn

    /**
     * Logs the exception, then calls openNextScreen before passing the error bundle, in the same
     * order the success branches use.
     */
    private fun showError(e: Exception) {
        crashlyticsManager.logException(e)

        viewState.openNextScreen()
        viewState.openPayloadIntent(e.toErrorBundle())
    }

    override fun onFirstViewAttach() {
        val id = arguments.getLong("argument_id")
        presenterScope.launch {
            viewState.openInnSelection()

            when (val result = model.loadInn(id)) {
                is Result2.Failure -> showError(result.failure)
                is Result2.Success -> {
                    viewState.openNextScreen()
                    viewState.showInn(result.success)
                    // Assigned after showInn; until here onDataChanged returns early.
                    inn = result.success
                }
            }
        }
    }

    fun checkInn() {
        presenterScope.launch {
            val id = arguments.getLong("argument_id")

            viewState.openInnSelection()

            when (val result = model.checkInn(id)) {
                is Result2.Failure -> showError(result.failure)
                is Result2.Success -> {
                    viewState.openNextScreen()
                    // The analytics event is logged only when the check succeeds.
                    analyticsManager.logEvent(R.string.inn_registration_completed)
                    viewState.closeScreen()
                }
            }
        }
    }

    fun saveInn(data: InnData) {
        // True means some field is invalid, so saving stops; the view still receives the error
        // flags on every call.
        if (validateData(data)) {
            return
        }

        presenterScope.launch {
            val id = arguments.getLong("argument_id")

            viewState.openInnSelection()

            // Combines the id from arguments with the form fields.
            val inn = Inn(id, data.number, data.name, data.surname, data.patronymic)
            when (val result = model.saveInn(inn)) {
                is Result2.Failure -> showError(result.failure)
                is Result2.Success -> {
                    viewState.openNextScreen()
                    viewState.closeScreen()
                }
            }
        }
    }

    fun onCancel() {
        viewState.closeScreen()
    }

    fun showNumber() {
        viewState.showInnConfirmDialog(inn.number)
    }

    fun onHintClick() {
        viewState.showInnInfoDialog()
    }

    fun onDataChanged(data: InnData) {
        // Ignores edits made before the first load succeeds.
        if (!::inn.isInitialized) {
            return
        }

        with(inn) {
            val isNumberChanged = data.number != number
            val isNameChanged = data.name != name
            val isSurnameChanged = data.surname != surname
            val isPatronymicChanged = data.patronymic != patronymic

            // Visible if any field differs, e.g. same number but a new name shows it; all four
            // equal hides it.
            viewState.setSaveButtonVisible(isNumberChanged || isNameChanged || isSurnameChanged || isPatronymicChanged)
        }
    }

    // Returns true when any field is invalid
    fun validateData(data: InnData): Boolean {
        // Numbers shorter than 12 characters fail, e.g. 11 digits; names fail only at exactly one
        // character, so empty or two-character names pass.
        val numberError = data.number.length < 12
        val nameError = data.name.length == 1
        val surnameError = data.surname.length == 1
        val patronymicError = data.patronymic.length == 1

        viewState.showFieldErrors(numberError, nameError, surnameError, patronymicError)

        return numberError || nameError || surnameError || patronymicError
    }

    data class InnData(val number: String, val name: String, val surname: String, val patronymic: String)

}
