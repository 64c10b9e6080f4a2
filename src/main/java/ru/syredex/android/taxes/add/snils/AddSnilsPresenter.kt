/*
 * Drives the add-SNILS screen. onSubmit validates the SNILS and the credential fields, and only
 * when both pass does submitSnils call the use case inside presenterScope. A success, or a failure
 * with server error code 3652, leads to onSnilsAdded, which logs events, refreshes tax and widget
 * sync, clears terms-of-use state and shows the added document. setArguments must run before the
 * view first attaches, because onFirstViewAttach reads the lateinit bundle.
 */
package ru.syredex.android.taxes.add.snils

import addsnils.AddSnilsView
import analytics.AnalyticsManager
import android.os.Bundle
import api.InternalServerException
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import util.result.Result2 as Result
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import sync.TaxSyncModel
import app.ui.TermsOfUseManager
import app.ui.handleNotificationArgs
import app.ui.toErrorBundle
import app.ui.trackSource
import usecase.AddSnilsUseCase
import app.factory.CredentialsValidator
import app.series.presenter.WidgetSyncModel

internal class AddSnilsPresenter(

    private val analyticsManager: AnalyticsManager,
    private val addSnilsUseCase: AddSnilsUseCase,
    private val snilsValidator: SnilsValidator,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val termsOfUseManager: TermsOfUseManager,
    private val taxSyncModel: TaxSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val credentialsValidator: CredentialsValidator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider

) : BaseCoroutinePresenter<AddSnilsView>(coroutineDispatcherProvider) {

    /**
     * Unset until setArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle

    private fun submitSnils(snils: String, fields: Map<Int, String>) {
        val normalizedSnils = SnilsValidator.normalizeSnils(snils)
        // Values are looked up by view id, so a missing id passes null for auth or either name.
        val result = AddSnilsUseCase.Params(
            snils = normalizedSnils,
            auth = fields[R.id.edittext_auth],
            firstName = fields[R.id.edittext_name],
            lastName = fields[R.id.edittext_lastname]
        )
        presenterScope.launch {
            viewState.showDefaultDialog()
            when (val data = addSnilsUseCase.execute(result)) {
                is Result.Failure -> {
                    // The error is shown even when the failure is then treated as a success below.
                    viewState.showPayloadMessage(data.failure.toErrorBundle())
                    analyticsManager.logEvent(2132017700)

                    // Only an InternalServerException with code 3652 counts as success; the
                    // normalized input number is reported, since there is no server result.
                    if (isSnilsAlreadyRegistered(data.failure)) {
                        // Считаем операцию успешной
                        onSnilsAdded(normalizedSnils)
                    }
                }
                is Result.Success -> {
                    val snils = data.success
                    viewState.showInfoDialog()
                    // Uses the number returned by the use case, not the typed input.
                    onSnilsAdded(snils.number)
                }
            }
        }
    }

    /**
     * Shared finish for both success paths, called from inside the coroutine after the use case
     * returns.
     */
    private fun onSnilsAdded(snilsNumber: String) {
        analyticsManager.logEvent(2132017990)
        analyticsManager.logEvent(2132017701)
        taxSyncModel.sync()
        widgetSyncModel.sync()
        termsOfUseManager.clear()
        viewState.showAddedDocument(snilsNumber)
    }

    private fun isSnilsAlreadyRegistered(cause: Throwable): Boolean {
        return cause is InternalServerException && cause.error.code == 3652
    }

    fun onSubmit(snilsInput: String, credentialFields: Map<Int, String>) {
        viewState.hideKeyboard()

        // Both validators always run, so errors from each can appear together; the SNILS result is
        // checked inside onSuccess, so submission needs both to pass.
        val snilsError = snilsValidator.validateWithError(
            input = snilsInput,
            title = 2132017992
        )
        snilsError?.let(viewState::showSnilsError)

        credentialsValidator.validate(
            fields = credentialFields,
            errorMessageRes = 2132017992,
            onValidationResult = viewState::showValidationErrors,
            onSuccess = {
                if (snilsError == null) {
                    submitSnils(snilsInput, credentialFields)
                }
            }
        )
    }

    fun onSnilsHelpClick() {
        viewState.showSnilsHelp()
    }

    fun onSnilsTextChanged() {
        viewState.clearSnilsError()
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        arguments.handleNotificationArgs(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)
        analyticsManager.logEvent(2132018000)

        // A missing flag reads as false, so the event is logged unless the caller marks the screen
        // as opened from tax docs.
        val fromTaxDocs = arguments.getBoolean("argument_is_from_tax_docs", false)
        if (!fromTaxDocs) {
            analyticsManager.logEvent(2132017992)
        }

        // Registration fields show only while the terms of use are not accepted.
        val isRegistrationRequired = !termsOfUseManager.isAccepted()
        viewState.setRegistrationVisible(isRegistrationRequired)
    }
}
