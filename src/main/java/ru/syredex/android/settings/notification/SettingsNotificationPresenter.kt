package ru.syredex.android.settings.notification

import android.content.Context
import androidx.core.os.bundleOf
import api.BackendApi
import app.ui.ErrorHandler
import app.ui.isValidEmail
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import emailusecase.SaveEmailUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationHelper
import settings.notification.SettingsNotificationView
import usecase.GetUserUseCase
import util.result.Result2

class SettingsNotificationPresenter(
    private val context: Context,
    private val getUserUseCase: GetUserUseCase,
    private val saveEmailUseCase: SaveEmailUseCase,
    private val api: BackendApi,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<SettingsNotificationView>(coroutineDispatcherProvider) {

    private var email: String? = null
    private var phone: String? = null

    override fun onFirstViewAttach() {
        presenterScope.launch {
            runCatching { getUserUseCase.execute() }.onSuccess { user ->
                email = user.email?.takeIf { it.isNotBlank() }?.also { viewState.showEmail(it) }
                phone = user.phone?.takeIf { it.isNotBlank() }?.also { viewState.showPhone(it) }
            }.onFailure {
                if (it is CancellationException) throw it
                viewState.showErrorToast(
                    bundleOf("error_message" to ErrorHandler.from(context.resources, it).message)
                )
            }
        }
    }

    /**
     * Re-checked on every attach, since the user may have changed the permission in the system
     * settings meanwhile.
     */
    override fun attachView(view: SettingsNotificationView) {
        super.attachView(view)
        viewState.setNotificationBlockVisible(!NotificationHelper.areNotificationsEnabled(context))
    }

    fun onEmailClick() {
        viewState.showEmailInputDialog(email)
    }

    fun onPhoneClick() {
        viewState.showPhoneInputDialog(phone)
    }

    fun onNotificationClick() {
        viewState.showInfoDialog()
    }

    fun onInputTextChanged() {
        viewState.showError(null)
    }

    fun onEmailEntered(text: String) {
        val value = text.trim()
        if (!value.isValidEmail()) {
            viewState.showError(context.getString(R.string.error_enter_correct_mail))
            return
        }
        save({ saveEmailUseCase.execute(value) }) {
            email = value
            viewState.showEmail(value)
        }
    }

    /**
     * The input is masked as "+7 (000) 000 00 00"; the server gets its 11 digits as msisdn.
     */
    fun onPhoneEntered(text: String) {
        val digits = text.filter(Char::isDigit)
        if (digits.length != PHONE_DIGITS) {
            viewState.showError(context.getString(R.string.error_enter_correct_phone))
            return
        }
        save({ api.updateUserPhone(digits) }) {
            phone = text
            viewState.showPhone(text)
        }
    }

    private fun save(request: suspend () -> Result2<Exception, Any>, onSaved: () -> Unit) {
        presenterScope.launch {
            viewState.hideKeyboard()
            viewState.showDialog()
            val result = request()
            viewState.hideDialog()
            when (result) {
                is Result2.Success -> {
                    viewState.dismissDialog()
                    onSaved()
                }
                is Result2.Failure -> viewState.showErrorToast(
                    bundleOf("error_message" to ErrorHandler.from(context.resources, result.failure).message)
                )
            }
        }
    }

    private companion object {
        const val PHONE_DIGITS = 11
    }
}
