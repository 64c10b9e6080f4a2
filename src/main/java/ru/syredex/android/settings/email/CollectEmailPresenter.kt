/*
 * Runs the screen that asks the user for an email address. readArguments fills the title,
 * subtitle, icon url and fromStories flag, and onFirstViewAttach shows them and logs an event.
 * submitEmail checks the address before saving it in a coroutine. Skip and cancel only log an
 * event and close. readArguments must run before the view first attaches, because the lateinit
 * text fields throw if they are read unset.
 */
package ru.syredex.android.settings.email

import analytics.AnalyticsManager
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.StringRes
import settings.email.view.CollectEmailView
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import emailusecase.SaveEmailUseCase
import kotlinx.coroutines.launch
import util.result.Result2 as Result
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import app.ui.ErrorHandler
import app.ui.isValidEmail

@Suppress("unused")
class CollectEmailPresenter(
    private val resources: Resources,
    private val emailUseCase: SaveEmailUseCase,
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<CollectEmailView>(coroutineDispatcherProvider) {

    private lateinit var title: String
    private lateinit var subtitle: String
    private lateinit var iconUrl: String
    private var fromStories: Boolean = false

    override fun onFirstViewAttach() {
        logAnalytics(2132017667)

        viewState.showTitle(title)
        viewState.showSubtitle(subtitle)
        viewState.loadIcon(iconUrl)
    }

    fun readArguments(arguments: Bundle) {
        title = arguments.getString("title", "")
        subtitle = arguments.getString("subtitle", "")
        iconUrl = arguments.getString("icon_url", "")
        // A missing key reads as false, so a successful save then shows the success state instead
        // of closing.
        fromStories = arguments.getBoolean("from_stories")
    }

    fun onSkipClicked() {
        logAnalytics(2132017666)
        viewState.close()
    }

    fun clearEmailError() {
        viewState.showEmailError("")
    }

    fun onCancelClicked() {
        logAnalytics(2132017668)
        viewState.close()
    }

    fun submitEmail(email: String) {
        // Invalid input never reaches the use case; only the view's email error is set.
        if (email.isValidEmail()) {
            logAnalytics(2132017665)

            presenterScope.launch {
                viewState.showLoading()
                viewState.hideKeyboard()

                val result = emailUseCase.execute(email)
                // A failure is turned into a user-facing message through ErrorHandler. A success
                // closes the screen when it was opened from stories and otherwise shows a success
                // state.
                when (result) {
                    is Result.Failure -> viewState.showFormWithError(
                        ErrorHandler.from(resources, result.failure).message
                    )
                    is Result.Success -> {
                        if (fromStories) {
                            viewState.close()
                        } else {
                            viewState.showSuccess()
                        }
                    }
                }
            }
        } else {
            viewState.showEmailError(resources.getString(R.string.error_enter_correct_mail))
        }
    }

    /**
     * Event ids are typed as string resource ids.
     */
    private fun logAnalytics(@StringRes event: Int) {
        analyticsManager.logEvent(event)
    }

    companion object
}
