/*
 * Drives a screen where a UIN is entered and looked up. submitUin checks the number locally,
 * fetches its details through NumberModel, and then either shows an error or stores the details
 * and opens one of two result views. Loading is switched on before the fetch and off on both
 * outcomes. Results arriving under "uin_request_key" fill the UIN field.
 */
package ru.syredex.android.uin.second

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsManager
import api.InternalServerException
import api.NetworkError
import camera.CameraServiceManager
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.format.StringProvider
import network.NetworkUnavailableException
import prepay.PrepayInfoData
import util.result.Result2
import app.resultbundle.KeyedResultListener
import app.resultbundle.ResultListenerRegistry
import app.resultbundle.ResultRegistry
import app.resultbundle.ResultRegistry.Companion.addStringListener
import uin.ui.PayByUinView
import app.ui.TermsOfUseManager
import app.ui.ignoreError
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import uin.NumberModel

class SecondRenbeLixPresenter(
    val context: Context,
    val model: NumberModel,
    private val termsOfUseManager: TermsOfUseManager,
    private val analyticsManager: AnalyticsManager,
    private val cameraServiceManager: CameraServiceManager,
    private val stringProvider: StringProvider,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<PayByUinView>(coroutineDispatcherProvider), ResultRegistry {

    /**
     * Holds registered result listeners and their saved state; the ResultRegistry overrides below
     * pass their calls to it unchanged.
     */
    private val resultDelegate = ResultListenerRegistry(Companion)

    /**
     * Registered at construction; a null result is ignored, and any text is pushed into the view
     * as the UIN.
     */
    private val resultRegistration = addStringListener("uin_request_key") { result ->
        result?.let { viewState.setUin(it) }
    }

    // A UIN is accepted only when it contains one of the supported codes.
    private fun isSupportedUin(uin: String): Boolean {
        // Matches substrings anywhere, so "00182" passes as well as "182…"; an empty string fails
        // every check.
        return uin.contains("182") ||
                uin.contains("322") ||
                uin.contains("188") ||
                uin.contains("106") ||
                uin.contains("0355") ||
                uin.contains("0356")
    }

    override fun onFirstViewAttach() {
        // Camera availability is read once, when the first view attaches, and Next stays disabled
        // until onPageSelected turns it on.
        viewState.setCameraAvailable(cameraServiceManager.isCameraAvailable())
        viewState.setNextEnabled(false)
        trackEvent(R.string.event_open_uin_payment)
    }

    fun onPageSelected(position: Int) {
        // Next is enabled only from position 20 onward: position 19 keeps it off and 20 turns it
        // on.
        viewState.setNextEnabled(position >= 20)
        viewState.updatePager()
    }

    fun onHelpClicked() {
        trackEvent(R.string.event_click_help)
        viewState.openHelp()
    }

    fun onRetryClicked() {
        trackEvent(R.string.event_payments_uin_try_again)
        viewState.resetView()
    }

    fun submitUin(uin: String) {
        // Runs before validation, so terms are accepted even when the UIN is rejected and no
        // request is made.
        termsOfUseManager.accept()
        if (!isSupportedUin(uin)) {
            viewState.showErrorMessageRes(R.string.uin_error)
            trackEvent(R.string.event_payments_uin_failed)
            return
        }

        presenterScope.launch {
            // Loading is turned on here and turned off in both result branches before any message
            // or result view is shown.
            viewState.setLoading(true)
            val uinInfoResult = model.fetchUinInfo(uin)
            when (uinInfoResult) {
                is Result2.Failure<*> -> {
                    // The failure value is treated as an Exception and matched by type, and the
                    // first matching branch chooses the message.
                    val error = uinInfoResult.failure as Exception
                    viewState.setLoading(false)

                    when (error) {
                        is UnknownHostException,
                        is ConnectException,
                        is NetworkUnavailableException,
                        is SSLException -> {
                            // DNS, connection, TLS and unavailable-network errors all show the
                            // same no-internet message.
                            showMessage(context.getString(R.string.uin_no_internet))
                        }

                        is InternalServerException -> {
                            // Shows the server's own message text, or an empty message when the
                            // server gives none.
                            showMessage(error.error.message ?: "")
                        }

                        is NetworkError -> viewState.showErrorMessageRes(
                            R.string.payment_post_processing_error
                        )

                        else -> {
                            showMessage(context.getString(R.string.uin_request_error))
                        }
                    }
                    trackEvent(R.string.event_payments_uin_failed)
                    ignoreError(error)
                }

                is Result2.Success<*> -> {
                    val uinInfo = uinInfoResult.success as PrepayInfoData
                    trackEvent(R.string.event_payments_uin_found)
                    viewState.setLoading(false)

                    // The details are stored before either result view opens; a null uinInfo
                    // stores nothing.
                    saveUinInfo(uinInfo)
                    showPaymentInfo(uinInfo, uin)
                }
            }
        }
    }

    override val keys: Collection<String>
        get() = resultDelegate.keys

    override fun dispatchResult(key: String, bundle: Bundle) {
        resultDelegate.dispatchResult(key, bundle)
    }

    override fun addListenerWithKey(key: String?, listener: KeyedResultListener) =
        resultDelegate.addListenerWithKey(key, listener)

    private fun showPaymentInfo(uinInfo: PrepayInfoData, uin: String) {
        // When isPrepaid is true, the payment view opens with the open-payment label. When it is
        // false, the saved view opens with the UIN and its uinInfo.
        if (uinInfo.isPrepaid) {
            viewState.showPayment(uinInfo, stringProvider.getString(R.string.event_open_uin_payment))
        } else {
            viewState.showSaved(uin, uinInfo.uinInfo)
        }
    }

    private fun showMessage(message: String) {
        viewState.showMessage(message)
    }

    private fun saveUinInfo(uinInfo: PrepayInfoData) {
        uinInfo.uinInfo?.apply {
            model.store(this)
        }
    }

    private fun trackEvent(event: Int) {
        analyticsManager.logEvent(event)
    }

    companion object
}
