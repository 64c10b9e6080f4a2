/*
 * Runs a user transfer once the screen attaches. It splits the code from the arguments into a
 * number and a two-character token, enforces a 30-second cooldown kept in preferences, and calls
 * the transfer use case. A FINISHED status triggers a profile sync; its subscriber saves success,
 * resyncs fines and widgets, and opens the main screen. Errors are mapped from server codes,
 * network failures or other causes into a message, then an analytics event is sent and pending Rx
 * work is cleared.
 */
package ru.syredex.android.registration.inner.transfer.process

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import extensions.isNetworkError
import app.ui.observeOnMainThread
import sync.FineSyncModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.withContext
import managers.PreferencesManager
import app.navigation.ScreenNavigator
import api.InternalServerException
import profile.SyncProfileUseCase
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import usertransfer.UserTransferUseCase
import app.series.presenter.WidgetSyncModel
import java.util.concurrent.TimeUnit

internal class UserTransferProcessPresenter(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val preferencesManager: PreferencesManager,
    private val userTransferUseCase: UserTransferUseCase,
    private val syncProfileUseCase: SyncProfileUseCase,
    private val widgetSyncModel: WidgetSyncModel,
    private val fineSyncModel: FineSyncModel,
    private val screenNavigator: ScreenNavigator,
) : BaseCoroutineWithRxPresenter<TransferProcessView>(coroutineDispatcherProvider) {

    /**
     * Must be assigned before onFirstViewAttach, which reads the code from it; reading it while
     * unassigned throws.
     */
    lateinit var arguments: Bundle

    override fun onFirstViewAttach() {
        viewState.finishTransfer()
        startTransferIfAllowed()
    }

    private fun startTransferIfAllowed() {
        // A missing code becomes empty, which is shorter than the required length and so takes the
        // -1 path.
        val userCode = arguments.getString("argument_code") ?: ""
        val numberCode: Int
        val token: String
        // Codes of three or more characters are split; for example, "12345" gives numberCode 123
        // and token "45".
        if (userCode.length >= getCodeLength()) {
            // The code is a numeric part followed by a two-character token
            val codeSplitPosition = userCode.length - 2
            val tempNumericCode = userCode.substring(startIndex = 0, endIndex = codeSplitPosition)
            // A non-digit prefix such as "1a" from "1aXY" yields -1 instead of a parse, while the
            // token is still taken.
            numberCode = if (TextUtils.isDigitsOnly(tempNumericCode)) {
                Integer.parseInt(tempNumericCode)
            } else {
                -1
            }
            token = userCode.substring(codeSplitPosition)
        } else {
            // Short codes are not rejected here: the request still goes out, with -1 as the number
            // and "-1" as the token.
            numberCode = -1
            token = "-1"
        }
        val isTransferAvailable = isCooldownElapsed()
        if (isTransferAvailable) {
            val genericErrorMessage = context.getString(R.string.actions_and_events_plate_error_request)
            // The start time is stored before the request, so even a failed attempt blocks another
            // start for 30 seconds.
            saveLastStartTime()
            interact(userTransferUseCase, UserTransferUseCase.Params(numberCode, token)) {
                onStart(
                    false,
                    { viewState.showLoading() }
                )
                onSuccess {
                    // A null result throws here instead of reaching the status check.
                    val transferResult = it!!
                    when (transferResult.status()) {
                        UserTransferStatusResponse.Status.ERROR -> {
                            showError(message = transferResult.message() ?: genericErrorMessage)
                        }

                        UserTransferStatusResponse.Status.FINISHED -> {
                            // Pending Rx work is cleared before startTransfer registers its own
                            // disposable.
                            compositeDisposable.clear()
                            viewState.showProcessing()
                            startTransfer()
                        }

                        UserTransferStatusResponse.Status.ADDED,
                        UserTransferStatusResponse.Status.PROCESSING -> {
                            // ADDED and PROCESSING only update the status text; this presenter
                            // makes no further request for them.
                            viewState.showTransferStatus(transferResult.message())
                        }

                        else -> {
                            // No action.
                        }
                    }
                }

                onError(false) {
                    // Only an InternalServerException carries a code; any other error leaves
                    // errorCode null and falls through to the network or generic message.
                    val errorCode = (it as? InternalServerException)?.error?.value()
                    // For a blocking code such as 3801, the server's message is inserted into the
                    // blocking-error text; if there is no message, the generic text is used.
                    val message: String = if (errorCode != null && blockingErrorCodes.contains(errorCode)) {
                        val errorMessage = (it as? InternalServerException)?.error?.message()
                        if (errorMessage == null) {
                            genericErrorMessage
                        } else {
                            context.getString(R.string.user_transfer_blocking_error_message, errorMessage)
                        }
                    } else if (it.isNetworkError()) {
                        context.getString(R.string.error_could_not_get_data)
                    } else {
                        genericErrorMessage
                    }
                    showError(message)
                }
            }
        } else {
            // Within 30 seconds of the last stored start, no request is made and the timeout
            // message is shown.
            showError(message = context.getString(R.string.user_transfer_timeout_error_message))
        }
    }

    private fun startTransfer() {
        // The profile sync runs on dispatcher() between showLoading and hideLoading, and the
        // completable is observed on the main thread, where its subscriber calls
        // onTransferFinished.
        val disposable = rxCompletable(Dispatchers.Main) {
            viewState.showLoading()

            withContext(ioDispatcher) {
                syncProfileUseCase.execute(SyncProfileUseCase.Params(true))
            }

            viewState.showContent()
        }
            .observeOnMainThread()
            .subscribe {
                onTransferFinished()
            }
        // Registering the disposable lets showError and onCancelClicked cancel it through
        // disposables().clear().
        addDisposable(disposable)
    }

    private fun onTransferFinished() {
        // Success is written to preferences before the resyncs and the navigation.
        saveTransferSuccess()
        markTransferComplete()

        screenNavigator.mainRouter.openMainScreen(null, true, true, true)
        // The navigator is released right after the main screen is opened.
        screenNavigator.release()
    }

    private fun showError(message: String) {
        analyticsManager.logEvent(R.string.analytics_action_user_transfer_error)
        // Clearing stops any pending transfer request or startTransfer work before the error is
        // shown.
        compositeDisposable.clear()
        viewState.showError(message)
    }

    private fun markTransferComplete() {
        analyticsManager.logEvent(R.string.analytics_action_user_transfer_success, mapOf(
            context.getString(R.string.analytics_property_is_success_detected) to true
        ))
        fineSyncModel.sync()
        widgetSyncModel.sync()
    }

    private fun isCooldownElapsed(): Boolean {
        val lastStartTime = preferencesManager.getLong("sp_key_user_transfer_last_start_time")
        // The comparison is strict: with a last start at 1000 ms, a new start is allowed only from
        // 31001 ms.
        return System.currentTimeMillis() > lastStartTime + TimeUnit.SECONDS.toMillis(30L)
    }

    private fun saveTransferSuccess() {
        preferencesManager.putBoolean("sp_key_user_transfer_success", true)
    }

    private fun saveLastStartTime() {
        preferencesManager.putLong("sp_key_user_transfer_last_start_time", System.currentTimeMillis())
    }

    fun onCancelClicked() {
        // The stored start time is kept, so a new start within 30 seconds of the last one gets the
        // timeout message.
        compositeDisposable.clear()
        viewState.showRetry()
    }

    companion object {
        /**
         * The minimum length is the two-character token plus at least one digit.
         */
        fun getCodeLength(): Int {
            return 3
        }

        /**
         * Server error codes whose own message is shown to the user, wrapped in the blocking-error
         * text.
         */
        private val blockingErrorCodes = setOf(3801, 3802, 3805, 3806, 3809)
    }
}
