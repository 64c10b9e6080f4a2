/*
 * Holds the trimmed e-mail and the digits-only phone typed so far; each edit shows that field's
 * error and re-derives the submit button from both. First attach logs the shown event with the
 * source from setArguments, which must run before it, and prefills the fields from the loaded
 * user, showing the empty state if that load throws. Submit saves the e-mail, then the phone, and
 * stops at the first failure.
 */
package ru.syredex.android.common.contact

import analytics.AnalyticsManager
import android.content.res.Resources
import android.os.Bundle
import api.BackendApi
import app.ui.ErrorHandler
import app.ui.isValidEmail
import contact.ContactFormView
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import emailusecase.SaveEmailUseCase
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import usecase.GetUserUseCase
import util.result.Result2

/**
 * Collects an email and a phone to reach the user; both must be valid to submit. The phone is
 * masked as "+7 (000) 000 00 00" and sent as its 11 digits.
 */
class ContactFormPresenter(
    private val resources: Resources,
    private val analyticsManager: AnalyticsManager,
    private val getUserUseCase: GetUserUseCase,
    private val saveEmailUseCase: SaveEmailUseCase,
    private val api: BackendApi,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<ContactFormView>(coroutineDispatcherProvider) {

    /**
     * Null when the bundle has no source or setArguments never ran; events then carry a null
     * source.
     */
    private var source: String? = null
    private var email = ""
    private var phone = ""

    fun setArguments(arguments: Bundle) {
        source = arguments.getString(ARG_SOURCE)
    }

    override fun onFirstViewAttach() {
        analyticsManager.logEvent(EVENT_SHOWN, mapOf(PARAM_SOURCE to source))
        viewState.setSubmitEnabled(false)
        presenterScope.launch {
            runCatching { getUserUseCase.execute() }
                .onSuccess { user ->
                    viewState.fillFields(user.email, user.phone)
                }
                .onFailure { viewState.showEmptyState() }
        }
    }

    fun onEmailChanged(email: String) {
        this.email = email.trim()
        // An empty field shows no error; only a non-empty address that fails isValidEmail does.
        viewState.showEmailError(R.string.error_enter_correct_mail, this.email.isNotEmpty() && !isEmailValid())
        updateSubmit()
    }

    fun onPhoneChanged(phone: String) {
        this.phone = phone.filter(Char::isDigit)
        // More than one digit is needed before an error shows, so a lone 7 from the mask's "+7"
        // prefix stays quiet; a fully typed mask gives 11 digits, the 7 included.
        viewState.showPhoneError(R.string.error_enter_correct_phone, this.phone.length > 1 && !isPhoneValid())
        updateSubmit()
    }

    fun onAgreementClick() {
        analyticsManager.logEvent(EVENT_AGREEMENT_CLICK)
    }

    fun onCancelClick() {
        analyticsManager.logEvent(EVENT_CANCEL_CLICK, mapOf(PARAM_SOURCE to source))
        viewState.goBack()
    }

    /**
     * Re-reads both fields from the view so the check uses what is on screen at tap time; invalid
     * input stops here with its errors shown.
     */
    fun onSubmitClick(email: String, phone: String) {
        onEmailChanged(email)
        onPhoneChanged(phone)
        if (!isEmailValid() || !isPhoneValid()) return
        analyticsManager.logEvent(EVENT_SUBMIT_CLICK, mapOf(PARAM_SOURCE to source))
        viewState.setSubmitEnabled(false)
        presenterScope.launch {
            // The phone is read only after the e-mail save returns, so edits made meanwhile are
            // what gets sent; an e-mail failure becomes the result and the phone is not sent.
            val result = when (val emailResult = saveEmailUseCase.execute(this@ContactFormPresenter.email)) {
                is Result2.Success -> api.updateUserPhone(this@ContactFormPresenter.phone)
                is Result2.Failure -> emailResult
            }
            updateSubmit()
            when (result) {
                is Result2.Success -> viewState.showSuccessDialog()
                is Result2.Failure -> viewState.showToast(ErrorHandler.from(resources, result.failure).message)
            }
        }
    }

    private fun isEmailValid() = email.isValidEmail()

    private fun isPhoneValid() = phone.length == PHONE_DIGITS

    private fun updateSubmit() {
        viewState.setSubmitEnabled(isEmailValid() && isPhoneValid())
    }

    companion object {
        const val ARG_SOURCE = "source"
        private const val PHONE_DIGITS = 11
        private const val EVENT_SHOWN = "contact_form_shown"
        private const val EVENT_AGREEMENT_CLICK = "contact_form_agreement_click"
        private const val EVENT_CANCEL_CLICK = "contact_form_cancel_click"
        private const val EVENT_SUBMIT_CLICK = "contact_form_submit_click"
        private const val PARAM_SOURCE = "source"
    }
}
