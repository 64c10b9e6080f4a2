/*
 * Runs the hidden-INNs screen. onFirstViewAttach starts loading content in a coroutine and tracks
 * the screen. lanneNo checks the length locally before calling the add use case. On success it logs
 * an analytics event, syncs taxes and widgets, and tells the view the add worked. Any failure goes
 * through showError, which shows the server's message or a general fallback. retry and
 * onCloseClick only forward to the view.
 */
package ru.syredex.android.taxes.add.showhidden

import analytics.AnalyticsManager
import sync.TaxSyncModel
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import api.InternalServerException
import app.format.StringProvider
import app.series.presenter.WidgetSyncModel
import app.ui.ignoreError
import hiddeninnsusecase.GetHiddenInnsContentUseCase
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.taxes.add.inn.LanneNoUseCase
import zenrotix.ZenroTixView
import util.result.Result2 as Result

class ZenroTixPresenter(
    private val stringProvider: StringProvider,
    private val taxSyncModel: TaxSyncModel,
    private val lanneNoUseCase: LanneNoUseCase,
    private val widgetSyncModel: WidgetSyncModel,
    private val getHiddenInnsContentUseCase: GetHiddenInnsContentUseCase,
    private val analyticsManager: AnalyticsManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<ZenroTixView>(coroutineDispatcherProvider) {

    override fun onFirstViewAttach() {
        presenterScope.launch {
            viewState.showLoading()
            when (val result = getHiddenInnsContentUseCase()) {
                is Result.Success -> viewState.showContent(result.success)
                is Result.Failure -> showError(result.failure)
            }
        }
        // This runs as soon as launch returns, so the screen is tracked without waiting for the
        // content load.
        analyticsManager.trackScreen(R.string.analytics_tax_add_hidden_inn_screen)
    }

    fun lanneNo(number: String) {
        viewState.clearError()
        // Numbers under 12 characters are rejected without a request. An empty string gets
        // add_inn_number_length_error, while something like "123" gets
        // add_inn_number_length_steady_error. Twelve or more characters pass, and there is no
        // upper limit here.
        if (number.length < 12) {
            val errorId = if (number.isEmpty()) {
                R.string.add_inn_number_length_error
            } else {
                R.string.add_inn_number_length_steady_error
            }
            viewState.showNumberError(errorId)
            // The rejected value itself, even when empty, is sent as the event parameter.
            analyticsManager.logEvent(
                R.string.analytics_tax_add_inn_error,
                mapOf(
                    stringProvider.getString(R.string.analytics_inn_number_key) to number
                )
            )
            return
        }
        presenterScope.launch {
            viewState.showLoading()
            when (val result = lanneNoUseCase(LanneNoUseCase.Params(number))) {
                is Result.Success -> {
                    showAddedMessage()
                    taxSyncModel.sync()
                    widgetSyncModel.sync()
                    viewState.onAddSuccess()
                }
                is Result.Failure -> {
                    showError(result.failure)
                    ignoreError(result.failure)
                }
            }
        }
    }

    fun retry() {
        viewState.hideError()
    }

    fun onCloseClick() {
        viewState.closeScreen()
    }

    /**
     * An InternalServerException with a non-null message shows that text. Other errors, or a null
     * message, fall back to add_inn_general_error_message.
     */
    private fun showError(error: Throwable) {
        ignoreError(error)
        val errorMessage = when (error) {
            is InternalServerException -> error.error.message
            else -> null
        } ?: stringProvider.getString(R.string.add_inn_general_error_message)
        viewState.showErrorMessage(errorMessage)
    }

    /**
     * Logs the added event with a single key-value pair, both read from string resources.
     */
    private fun showAddedMessage() {
        val key = stringProvider.getString(R.string.analytics_added_hidden_inn_key)
        val value = stringProvider.getString(R.string.analytics_inn_added)
        analyticsManager.logEvent(R.string.analytics_added_hidden_inn, mapOf(key to value))
    }
}
