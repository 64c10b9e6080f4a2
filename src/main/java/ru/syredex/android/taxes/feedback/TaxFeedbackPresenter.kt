/*
 * On first attach it fetches the form and shows either the form or an error. Each send shows
 * loading and then either logs the sent event and shows the sent state, or shows an error. Both
 * flows call showLoading inside the coroutine, so loading is reported on the presenter's
 * dispatcher just before the suspending call.
 */
package ru.syredex.android.taxes.feedback

import analytics.AnalyticsManager
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import taxfeedback.SendTaxFeedbackUseCase
import taxfeedbackform.LoadFeedbackFormUseCase
import util.result.Result2

/** Loads the tax feedback form from the server and sends the user's message. */
class TaxFeedbackPresenter(
    private val analyticsManager: AnalyticsManager,
    private val sendTaxFeedbackUseCase: SendTaxFeedbackUseCase,
    private val loadFeedbackFormUseCase: LoadFeedbackFormUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<TaxFeedbackView>(coroutineDispatcherProvider) {

    override fun onFirstViewAttach() {
        presenterScope.launch {
            viewState.showLoading()
            when (val result = loadFeedbackFormUseCase.execute()) {
                is Result2.Success -> viewState.showForm(result.success)
                is Result2.Failure -> viewState.showError()
            }
        }
    }

    fun onSendClick(message: String) {
        presenterScope.launch {
            viewState.showLoading()
            // Only whether the send succeeded matters here; no payload of the result is read.
            when (sendTaxFeedbackUseCase.execute(message)) {
                is Result2.Success -> {
                    // The event is logged only on success, before the sent state is shown.
                    analyticsManager.logEvent(R.string.event_tax_feedback_sent)
                    viewState.showSent()
                }
                is Result2.Failure -> viewState.showError()
            }
        }
    }
}
