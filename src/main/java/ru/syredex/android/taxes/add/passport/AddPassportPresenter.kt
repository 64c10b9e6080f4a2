/*
 * Drives the add-passport form. onFirstViewAttach records analytics and shows the registration
 * block while terms are unaccepted. validateFields runs the validator and, if the fields pass,
 * asks the view to submit, which leads to addPassport calling the use case in a coroutine. A
 * success and a failure matching isAlreadyAddedError both end in completeAddition, which logs
 * success, starts the tax and widget syncs, clears terms acceptance and opens the main screen with
 * the document number. setArguments must run before the first view attach.
 */
package ru.syredex.android.taxes.add.passport

import analytics.AnalyticsManager
import sync.TaxSyncModel
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import addpassport.AddPassportView
import addpassport.PassportValidator
import android.content.Context
import android.os.Bundle
import api.InternalServerException
import app.series.presenter.WidgetSyncModel
import app.ui.TermsOfUseManager
import app.ui.handleNotificationArgs
import app.ui.stripWhitespace
import app.ui.toErrorBundle
import app.ui.trackSource
import passportusecase.AddPassportUseCase
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import util.result.Result2 as Result

class AddPassportPresenter(
    private val context: Context,
    private val passportValidator: PassportValidator,
    private val analyticsManager: AnalyticsManager,
    private val taxSyncModel: TaxSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val termsOfUseManager: TermsOfUseManager,
    private val addPassportUseCase: AddPassportUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<AddPassportView>(coroutineDispatcherProvider) {

    /**
     * Set only through setArguments; reading it in onFirstViewAttach before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle

    override fun onFirstViewAttach() {
        arguments.handleNotificationArgs(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)
        analyticsManager.trackScreen(R.string.analytics_tax_passport_add_screen)
        // The add-passport event is skipped only when argument_is_from_tax_docs is true; a missing
        // flag counts as false, so the event is logged.
        if (!arguments.getBoolean("argument_is_from_tax_docs", false)) {
            analyticsManager.logEvent(R.string.analytics_add_passport)
        }
        // The registration block is visible exactly when isTermsAccepted returns false.
        viewState.setRegistrationVisible(!termsOfUseManager.isAccepted())
    }

    fun validateFields(fields: Map<Int, String>) {
        passportValidator.validate(
            fields = fields,
            analyticsEventId = R.string.analytics_add_passport,
            onFieldError = { viewState.showValidationErrors(it) },
            onValid = { viewState.submitPassportData() }
        )
    }

    fun addPassport(surname: String, name: String, patronymic: String, birthDate: String, passport: String) {
        presenterScope.launch {
            // The dialog is shown before the use case suspends, so it stays up while the request
            // runs.
            viewState.showInfoDialog()
            when (val result = addPassportUseCase(
                AddPassportUseCase.Params(surname, name, patronymic, birthDate, passport)
            )) {
                is Result.Failure -> {
                    viewState.showAlertDialog(result.failure.toErrorBundle())
                    // Only an InternalServerException can supply a message; for any other failure,
                    // or a null message, params stays empty and the failure event is sent without
                    // parameters.
                    val message = (result.failure as? InternalServerException)?.error?.message
                    val params = mutableMapOf<String, String>()
                    if (message != null) {
                        params[context.getString(R.string.analytics_message_key)] = message
                    }
                    analyticsManager.logEvent(
                        R.string.analytics_tax_passport_add_failure,
                        params
                    )
                    analyticsManager.trackScreen(R.string.analytics_tax_passport_add_failure_screen)
                    // A failure with code 3653 still finishes the flow, so this path logs the
                    // failure events and then the success events. With no result object, the typed
                    // number with whitespace stripped is passed on.
                    if (result.failure.isAlreadyAddedError()) {
                        completeAddition(passport.stripWhitespace())
                    }
                }
                is Result.Success -> {
                    viewState.showBottomDialog()
                    // On success, the number comes from the use case result, not from the typed
                    // input.
                    completeAddition(result.success.number)
                }
            }
        }
    }

    /**
     * The shared ending for success and for the 3653 failure. Because acceptance is cleared, the
     * next onFirstViewAttach reads isTermsAccepted again to decide whether registration is shown.
     */
    private fun completeAddition(passport: String) {
        analyticsManager.logEvent(R.string.analytics_tax_passport_add_success)
        analyticsManager.trackScreen(R.string.analytics_tax_passport_add_success_screen)
        taxSyncModel.sync()
        widgetSyncModel.sync()
        termsOfUseManager.clear()
        viewState.openMainWithDocNumber(passport)
    }

    /**
     * True only for an InternalServerException whose error code is 3653; any other throwable gives
     * false.
     */
    private fun Throwable.isAlreadyAddedError() = this is InternalServerException && error.code == 3653

    /**
     * Runs three view commands in a fixed order: hide the keyboard, send the accept result, then
     * submit the form values.
     */
    fun resetView() {
        viewState.hideKeyboard()
        viewState.sendAcceptResult()
        viewState.submitFormValues()
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }
}
