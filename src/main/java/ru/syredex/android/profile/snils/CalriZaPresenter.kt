/*
 * Drives a screen that edits or deletes one stored SNILS record. setArguments must supply the
 * bundle before onFirstViewAttach reads the record id from it, loads the row from the database and
 * keeps it in snils. Every later action that reads snils depends on that load having succeeded.
 * onSubmit validates the number and the name fields, and on success hands off to submitSnils,
 * which saves through the edit use case and logs which fields changed. Deletion and saving both
 * run in presenterScope, with progress shown around the use-case call.
 */
package ru.syredex.android.profile.snils

import android.content.Context
import android.os.Bundle
import app.ui.toErrorBundle as errorToBundle
import crashlytics.CrashlyticsManager
import calriza.CalriZaView
import analytics.AnalyticsManager
import snilsusecase.DeleteSnilsUseCase
import snilsusecase.EditSnilsUseCase
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.profile.entities.Snils
import ru.syredex.android.taxes.add.snils.SnilsValidator
import app.factory.CredentialsValidator
import util.result.Result2

internal class CalriZaPresenter(
    private val context: Context,
    private val database: Database,

    private val snilsValidator: SnilsValidator,
    private val credentialsValidator: CredentialsValidator,

    private val editSnilsUseCase: EditSnilsUseCase,
    private val deleteSnilsUseCase: DeleteSnilsUseCase,

    private val analyticsManager: AnalyticsManager,
    private val crashlyticsManager: CrashlyticsManager,

    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<CalriZaView>(coroutineDispatcherProvider) {

    private object Union {
        object Argument {
            /**
             * Key under which the caller's bundle carries the record's Long id; Bundle.getLong
             * returns 0 when the key is absent.
             */
            const val SNILS = "argument_id"
        }
    }

    /**
     * Must be set through setArguments before onFirstViewAttach, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle

    /**
     * Assigned only after a successful load, so showSnilsNumber, deleteSnils and submitSnils throw
     * if called before that or after a failed lookup.
     */
    private lateinit var snils: Snils

    fun showSnilsNumber() {
        viewState.showSnilsNumber(snils.number)
    }

    fun deleteSnils() {
        presenterScope.launch {
            viewState.showProgress()
            // Progress is hidden after either branch; only success logs the delete event and
            // closes the screen.
            when (val result = deleteSnilsUseCase.delete(snils.id)) {
                is Result2.Success -> {
                    analyticsManager.logEvent(R.string.event_delete_snils)
                    viewState.close()
                }
                is Result2.Failure -> {
                    viewState.showError(result.failure.errorToBundle())
                }
            }
            viewState.hideProgress()
        }
    }

    fun onSubmit(
        snilsInput: String,
        credentialFields: Map<Int, String>
    ) {
        // Clears old messages first, so errors from an earlier submit disappear once those fields
        // become valid.
        viewState.clearErrors()

        val snilsError = snilsValidator.validateWithError(snilsInput, R.string.credentials_mobile_source)
        // A SNILS error does not stop here, so the credential errors below are shown in the same
        // pass.
        snilsError?.let { error -> viewState.showSnilsError(error) }

        credentialsValidator.validate(
            fields = credentialFields,
            errorMessageRes = R.string.credentials_mobile_source,
            onValidationResult = { viewState.showCredentialErrors(it) },
            // Saves only when the SNILS number itself passed validation
            onSuccess = { if (snilsError == null) submitSnils(snilsInput, credentialFields) },
        )
    }

    fun onInfoClick() {
        viewState.showInfo()
    }

    fun onHelpClick() {
        viewState.showHelp()
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        val id = arguments.getLong(Union.Argument.SNILS)
        presenterScope.launch {
            val loadedSnils = database.snilsDao()
                .findById(id)
                ?.let(::Snils)

            // A missing row is reported both to the view and to crash logging, and snils stays
            // unassigned.
            if (loadedSnils == null) {
                val exception = IllegalArgumentException("snils is empty")
                viewState.showError(exception.errorToBundle())
                crashlyticsManager.logException(exception)
            } else {
                snils = loadedSnils
                viewState.showSnils(snils)
            }
        }
    }

    private fun submitSnils(
        snilsNumber: String,
        fields: Map<Int, String>
    ) {
        // The unchanged check compares the normalized form, which is the same form that newSnils
        // stores.
        val normalizedSnilsNumber = SnilsValidator.normalizeSnils(snilsNumber)
        val firstName = fields[R.id.tilName]
        val lastName = fields[R.id.tilSurname]
        val middleName = fields[R.id.tilPatronymic]

        // Nothing was changed, so there is nothing to save
        if (normalizedSnilsNumber == snils.number &&
            firstName == snils.name &&
            lastName == snils.surname &&
            middleName == snils.patronymic
        ) {
            viewState.close()
            return
        }

        presenterScope.launch {
            viewState.showProgress()

            // Only the number and the three name fields come from the form; id, profileDocumentId
            // and displayName are kept from the loaded record, and a name key missing from the map
            // becomes null.
            val newSnils = Snils(
                id = snils.id,
                profileDocumentId = snils.profileDocumentId,
                number = SnilsValidator.normalizeSnils(snilsNumber),
                name = firstName,
                surname = lastName,
                patronymic = middleName,
                displayName = snils.displayName,
            )

            when (val result = editSnilsUseCase.edit(newSnils)) {
                is Result2.Success -> {
                    viewState.hideProgress()
                    viewState.close()
                }
                is Result2.Failure -> {
                    viewState.hideProgress()
                    viewState.showError(result.failure.errorToBundle())
                }
            }
        }

        // This runs right after the coroutine is launched, so the edit event is logged before the
        // save result is known.
        trackChangedFields(
            number = normalizedSnilsNumber,
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
        )
    }

    private fun trackChangedFields(
        number: String,
        firstName: String?,
        lastName: String?,
        middleName: String?,
    ) {
        // Keys are string resource ids that become event parameter names through context.getString
        // at logging time. For example, if only the surname changes from A to B, the event carries
        // one entry for meta_last_name with the value B.
        val fields = mutableMapOf<Int, String?>()

        if (number != snils.number) fields[R.string.meta_snils] = number
        if (firstName != snils.name) fields[R.string.meta_first_name] = firstName.orEmpty()
        if (lastName != snils.surname) fields[R.string.meta_last_name] = lastName.orEmpty()
        // Both sides use orEmpty here, so null and an empty middle name count as equal. For first
        // and last name, a change from null to empty is still recorded.
        if (middleName.orEmpty() != snils.patronymic.orEmpty()) {
            fields[R.string.meta_middle_name] = middleName.orEmpty()
        }

        analyticsManager.logEvent(
            R.string.event_edit_snils,
            fields.mapKeys { (resId, _) -> context.getString(resId) }
        )
    }
}
