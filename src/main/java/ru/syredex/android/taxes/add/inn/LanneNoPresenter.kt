package ru.syredex.android.taxes.add.inn

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import app.series.presenter.WidgetSyncModel
import app.ui.TermsOfUseManager
import app.ui.handleNotificationArgs
import app.ui.toErrorBundle
import app.ui.trackSource
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import lanneno.LanneNoView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import sync.TaxSyncModel
import util.result.Result2

/**
 * Drives the add-INN form: a 12-digit INN is sent through the use case; on success the tax and
 * widget syncs start, terms acceptance is cleared and the taxes open with the added number.
 * initArguments must run before the first view attach.
 */
class LanneNoPresenter(
    private val context: Context,
    private val lanneNoUseCase: LanneNoUseCase,
    private val taxSyncModel: TaxSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val analyticsManager: AnalyticsManager,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val termsOfUseManager: TermsOfUseManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<LanneNoView>(coroutineDispatcherProvider) {

    private lateinit var arguments: Bundle

    fun initArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        arguments.handleNotificationArgs(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)
        analyticsManager.trackScreen(R.string.analytics_tax_inn_add_screen)
        if (!arguments.getBoolean(ARGUMENT_IS_FROM_TAX_DOCS, false)) {
            analyticsManager.logEvent(R.string.analytics_add_inn)
        }
        viewState.setRegistrationVisible(!termsOfUseManager.isAccepted())
    }

    fun onInnChanged() {
        viewState.clearInnError()
    }

    fun onInnEntered(inn: String) {
        viewState.hideKeyboard()
        val number = inn.filter { it.isDigit() }
        if (number.length != INN_LENGTH) {
            val errorRes = if (number.isEmpty()) {
                R.string.add_inn_number_length_error
            } else {
                R.string.add_inn_number_length_steady_error
            }
            viewState.showInnError(errorRes)
            analyticsManager.logEvent(
                R.string.analytics_tax_add_inn_error,
                mapOf(context.getString(R.string.analytics_inn_number_key) to inn)
            )
            return
        }
        viewState.showTaxDocsError()
        presenterScope.launch {
            when (val result = lanneNoUseCase(LanneNoUseCase.Params(number))) {
                is Result2.Success -> {
                    viewState.showTaxDocsPicker()
                    analyticsManager.logEvent(R.string.analytics_tax_inn_add_success)
                    taxSyncModel.sync()
                    widgetSyncModel.sync()
                    termsOfUseManager.clear()
                    viewState.openTaxesWithAddedDoc(result.success.number)
                }
                is Result2.Failure -> {
                    viewState.showTaxDocsPicker()
                    viewState.showMessage(result.failure.toErrorBundle())
                    analyticsManager.logEvent(R.string.analytics_tax_inn_add_failure)
                }
            }
        }
    }

    /**
     * The help dialog's search row asks to switch to the passport tab.
     */
    fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == REQUEST_KEY_HELP_OPEN_PASSPORT) {
            viewState.onHelpPassportClick()
        }
    }

    fun onSearchClick() {
        viewState.showHelpDialog()
    }

    private companion object {
        const val INN_LENGTH = 12
        const val ARGUMENT_IS_FROM_TAX_DOCS = "argument_is_from_tax_docs"
        const val REQUEST_KEY_HELP_OPEN_PASSPORT = "request_inn_key_help_open_passport"
    }
}
