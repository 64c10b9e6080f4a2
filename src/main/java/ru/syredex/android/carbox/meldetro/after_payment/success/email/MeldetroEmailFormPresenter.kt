/*
 * Drives an email entry form: on first attach it logs an event and loads user info to prefill the
 * address, then tracks typed text to enable or disable the save button. Sending passes the stored
 * address to the send use case and, on completion, opens a success screen or goes back depending
 * on args.isStandalone. Close and next take a similar branch (close or go back) without sending.
 * setArgs must be called before any navigation or send, because args is lateinit and reading it
 * unset throws. Errors from both loading and sending go to ignoreError.
 */
package ru.syredex.android.carbox.meldetro.after_payment.success.email

import analytics.AnalyticsManager
import app.email.MeldetroEmailRepository
import app.email.MeldetroEmailUseCase
import app.email.EmailView
import app.ui.ignoreError
import app.ui.isValidEmail
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserInfoResponse
import ru.syredex.android.common.mvp.BasePresenter

class MeldetroEmailFormPresenter(
        private val sendMeldetroEmailUseCase: MeldetroEmailUseCase,
        private val getMeldetroUserInfoUseCase: MeldetroEmailRepository,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<EmailView>() {

    /**
     * Holds only the latest text reported by onEmailChanged, so it stays empty until the user
     * types and onSendClick does nothing before then.
     */
    private var email: String = ""
    private lateinit var args: MeldetroEmailFormArgs

    fun onCloseClick() {
        navigateAfterSend()
    }

    fun onNextClick() {
        trackEvent(2132017600)
        navigateAfterSend()
    }

    private fun navigateAfterSend() {
        viewState.hideKeyboard()
        if (args.isStandalone) {
            viewState.close()
        } else {
            viewState.goBack()
        }
    }

    private fun loadUserInfo() {
        interact(getMeldetroUserInfoUseCase) {
            onSuccess { showEmail(it) }
            onError {
                ignoreError(throwable = it)
                // A failed lookup still shows the keyboard so the user can type an address by
                // hand.
                viewState.showKeyboard()
            }
        }
    }

    private fun showEmail(user: MeldetroUserInfoResponse) {
        viewState.run {
            showEmail(user.email ?: "")
            enableSaveBtn(email.isValidEmail())
            showKeyboard()
        }
    }

    fun onEmailChanged(email: String) {
        this.email = email
        viewState.enableSaveBtn(email.isValidEmail())
    }

    fun onSendClick() {
        if (email.isNotEmpty()) {
            sendEmail(email)
        }
    }

    private fun sendEmail(email: String) {
        interact(sendMeldetroEmailUseCase, email) {
            onSuccess {
                viewState.run {
                    hideKeyboard()
                    if (args.isStandalone) {
                        openEmailFormSuccessScreen()
                    } else {
                        goBack()
                    }
                }
            }
            // On failure no navigation happens and the form stays open.
            onError { ignoreError(it) }
        }
    }

    fun setArgs(args: MeldetroEmailFormArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        trackEvent(2132017601)
        loadUserInfo()
    }

    // event is the string resource id of the analytics event
    private fun trackEvent(event: Int) {
        analyticsManager.logEvent(event)
    }
}
