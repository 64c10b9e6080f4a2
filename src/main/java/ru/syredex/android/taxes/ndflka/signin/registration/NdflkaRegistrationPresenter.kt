/*
 * Drives the registration form for the tax service. On a register click it clears old errors,
 * strips non-digits from the phone, checks all four fields locally and, only if every check
 * passes, sends them through the registration use case. Local failures and server-side field
 * errors both go to the view field by field and are reported to analytics, keyed by each field's
 * hint string. A response without errors shows the returned link and triggers a widget sync. On
 * first attach, stored contacts prefill the form.
 */
package ru.syredex.android.taxes.ndflka.signin.registration

import analytics.AnalyticsManager
import android.content.res.Resources
import api.InternalServerException
import app.ui.ignoreError
import extensions.hasFullPhoneLength
import app.ui.isValidEmail
import extensions.stripNonDigits
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.NdflkaRegisterUserResponse.NdflkaError
import settings.email.usecase.LoadEmailUseCase
import settings.email.usecase.UpdateUserDataUseCase
import ui.taxes.ndflka.NdflkaRegistrationView
import app.series.presenter.WidgetSyncModel

class NdflkaRegistrationPresenter(
        private val resources: Resources,
        private val getNdflkaUserContactsUseCase: LoadEmailUseCase,
        private val registerNdflkaUserUseCase: UpdateUserDataUseCase,
        private val widgetSyncModel: WidgetSyncModel,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<NdflkaRegistrationView>() {

    companion object {
        // True when none of the field errors is set
        private fun areAllFilled(vararg errors: String): Boolean =
                errors.all(String::isBlank)
    }

    /**
     * All four errors are computed before deciding, so every bad field is flagged at once rather
     * than only the first. An empty string means the field is valid. The view errors and the
     * analytics event are produced only when at least one check fails.
     */
    private fun validateFields(name: String, surname: String, phone: String, email: String): Boolean {
        val nameError = getNameError(name)
        val surnameError = getSurnameError(surname)
        val phoneError = getPhoneError(phone)
        val emailError = getEmailError(email)

        return if (areAllFilled(nameError, surnameError, phoneError, emailError)) {
            true
        } else {
            with(viewState) {
                setNameError(nameError)
                setSurnameError(surnameError)
                setPhoneError(phoneError)
                setEmailError(emailError)
            }
            trackEmptyFields(nameError, surnameError, phoneError, emailError)
            false
        }
    }

    private fun getEmailError(email: String): String {
        return if (isValidEmail(email)) {
            ""
        } else {
            resources.getString(R.string.error_email)
        }
    }

    /**
     * The blank check comes first, so whitespace-only input gets the empty-field message rather
     * than the length message. For example, "A" is not blank but has length 1, so it gets
     * error_name.
     */
    private fun getNameError(name: String): String {
        return when {
            name.isBlank() -> resources.getString(R.string.error_name_empty)
            isValidName(name) -> ""
            else -> resources.getString(R.string.error_name)
        }
    }

    private fun getPhoneError(phone: String): String {
        return if (isValidPhone(phone)) {
            ""
        } else {
            resources.getString(R.string.error_phone)
        }
    }

    private fun getSurnameError(surname: String): String {
        return when {
            surname.isBlank() -> resources.getString(R.string.error_surname_empty)
            isValidSurname(surname) -> ""
            else -> resources.getString(R.string.error_name)
        }
    }

    private fun isValidEmail(email: String): Boolean = email.isValidEmail()
    /**
     * Length counts every character, including spaces, so " A" has length 2 and passes.
     */
    private fun isValidName(name: String): Boolean = name.length >= 2
    private fun isValidPhone(phone: String): Boolean = phone.isNotBlank() && phone.hasFullPhoneLength()
    private fun isValidSurname(surname: String): Boolean = surname.length >= 2

    private fun registerUser(name: String, surname: String, phone: String, email: String) {
        val params = UpdateUserDataUseCase.UserData(name, surname, phone, email)
        // onStart turns loading on, and both the success and error branches turn it off again. The
        // view therefore never stays in the loading state after a response.
        interact(registerNdflkaUserUseCase, params) {
            onStart(false) {
                viewState.setLoading(true)
            }
            onSuccess(false) { response ->
                viewState.setLoading(false)

                val errors = response.errors
                // A null or empty error list counts as success. A null link is shown as an empty
                // string.
                if (errors.isNullOrEmpty()) {
                    viewState.showSuccessMessage(response.link.orEmpty())
                    widgetSyncModel.sync()
                } else {
                    showFieldErrors(errors)
                }
            }
            onError(false) { apiError ->
                viewState.setLoading(false)
                ignoreError(apiError)

                // An InternalServerException supplies its own link text as the message, and any
                // other failure gets the generic error string. The retry option is shown in both
                // cases.
                val message = when (apiError) {
                    is InternalServerException -> apiError.error.link.orEmpty()
                    else -> resources.getString(R.string.error_default)
                }
                viewState.showErrorMessage(message)
                viewState.showRetry()
            }
        }
    }

    /**
     * For each field only the first matching server error is used. Fields with no server error
     * stay clear, because onRegisterClick cleared them before the request. The analytics event is
     * sent even when no error matches a known field, in which case its map is empty.
     */
    private fun showFieldErrors(errors: List<NdflkaError>) = with(viewState) {
        val eventFields = mutableMapOf<String, String>()
        errors.firstOrNull { it.field == NdflkaError.FieldName.FIRST_NAME }?.error?.let {
            setNameError(it)
            eventFields[resources.getString(R.string.registration_hint_name)] = it
        }
        errors.firstOrNull { it.field == NdflkaError.FieldName.LAST_NAME }?.error?.let {
            setSurnameError(it)
            eventFields[resources.getString(R.string.registration_hint_surname)] = it
        }
        errors.firstOrNull { it.field == NdflkaError.FieldName.PHONE }?.error?.let {
            setPhoneError(it)
            eventFields[resources.getString(R.string.registration_hint_phone)] = it
        }
        errors.firstOrNull { it.field == NdflkaError.FieldName.EMAIL }?.error?.let {
            setEmailError(it)
            eventFields[resources.getString(R.string.registration_hint_email)] = it
        }

        analyticsManager.logEvent(
                R.string.ndflka_analytics_message_error_from_server,
                eventFields
        )
    }

    /**
     * Records every field whose error string is non-blank, whether the value was empty or only
     * malformed, under that field's hint text.
     */
    private fun trackEmptyFields(nameError: String, surnameError: String, phoneError: String, emailError: String) {
        val eventFields = mutableMapOf<String, String>()
        if (nameError.isNotBlank()) {
            eventFields[resources.getString(R.string.registration_hint_name)] = nameError
        }
        if (surnameError.isNotBlank()) {
            eventFields[resources.getString(R.string.registration_hint_surname)] = surnameError
        }
        if (phoneError.isNotBlank()) {
            eventFields[resources.getString(R.string.registration_hint_phone)] = phoneError
        }
        if (emailError.isNotBlank()) {
            eventFields[resources.getString(R.string.registration_hint_email)] = emailError
        }

        analyticsManager.logEvent(
                R.string.ndflka_analytics_message_registration_fields_incorrect,
                eventFields
        )
    }

    /**
     * Errors are cleared first so messages from a previous attempt disappear before the new
     * validation runs. The stripped phone is both validated and sent. For example, "+7 (900)
     * 000-00-00" becomes "79000000000".
     */
    fun onRegisterClick(name: String, surname: String, phone: String, email: String) {
        viewState.clearErrors()

        val formattedPhone = phone.stripNonDigits()
        if (validateFields(name, surname, formattedPhone, email)) {
            registerUser(name, surname, formattedPhone, email)
        }
    }

    /**
     * The contacts are loaded once, when the view is first attached. A failed load is ignored and
     * leaves the form empty for manual entry.
     */
    override fun onFirstViewAttach() {
        interact(getNdflkaUserContactsUseCase) {
            onStart(false)
            onSuccess(false) {
                viewState.fillFields(it.firstname, it.lastname, it.phone, it.email)
            }
            onError(false) {
                ignoreError(it)
            }
        }
    }
}
