/*
 * Drives the pay-by-UIN screen through its Moxy view state. checkUin first screens the entered
 * string against a fixed set of substrings, then fetches prepay info through the model in
 * presenterScope and shows either an error or a prepaid or number result. Request timing and the
 * tax-failure event are recorded only when hasCode182 holds. The class also acts as a
 * ResultRegistry by delegating to one ResultListenerRegistry, so a UIN sent back from the photos
 * screen opened by onContinueClick lands in showUin.
 */
package ru.syredex.android.uin

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.annotation.StringRes
import core.SystemClockProvider
import app.ui.TermsOfUseManager
import core.hasCode182
import app.ui.ignoreError
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import api.InternalServerException
import api.NetworkError
import camera.CameraServiceManager
import features.FeatureManager
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import network.NetworkUnavailableException
import uin.NumberModel
import uin.RenbeLixView
import prepay.PrepayInfoData
import app.resultbundle.KeyedResultListener
import app.resultbundle.ResultListenerRegistry
import app.resultbundle.ResultRegistry
import app.resultbundle.ResultRegistry.Companion.addStringListener
import app.format.StringProvider
import util.result.Result2
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

open class RenbeLixPresenter<V : RenbeLixView>(
    val model: NumberModel,
    private val termsOfUseManager: TermsOfUseManager,
    val analyticsManager: AnalyticsManager,
    private val systemClockProvider: SystemClockProvider,
    val featureManager: FeatureManager,
    private val commonNavigator: ScreenNavigator.MainRouter,
    private val cameraServiceManager: CameraServiceManager,
    val stringProvider: StringProvider,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<V>(coroutineDispatcherProvider), ResultRegistry {

    /**
     * Epoch-style millis from trackRequestStart. It stays 0 until the first hasCode182 request,
     * and both timing events read it only later in that same coroutine.
     */
    private var startTime: Long = 0

    /**
     * Declared before registration so the holder already exists if registration reaches register()
     * while the object is being constructed.
     */
    private val resultListenerHolder = ResultListenerRegistry(Companion)
    /**
     * A null result is dropped; a non-null string is shown in the form via showUin.
     */
    private val registration: ResultRegistry.KeyWithListener = addStringListener { uin ->
        viewState.showUin(uin ?: return@addStringListener)
    }

    /**
     * All three ResultRegistry members forward to resultListenerHolder, so registrations and
     * deliveries share one store.
     */
    override val keys: Collection<String>
        get() = resultListenerHolder.keys

    override fun dispatchResult(key: String, bundle: Bundle) {
        resultListenerHolder.dispatchResult(key, bundle)
    }

    override fun addListenerWithKey(
        key: String?,
        listener: KeyedResultListener,
    ): ResultRegistry.KeyWithListener {
        return resultListenerHolder.addListenerWithKey(key, listener)
    }

    private fun trackRenbeLixStarted() {
        analyticsManager.logEvent(R.string.analytics_event_pay_by_uin_start)
    }

    private fun trackUinCheckStarted() {
        analyticsManager.logEvent(R.string.analytics_event_uin_check_start)
    }

    /**
     * errorType starts with the server message for an InternalServerException, otherwise with the
     * title string if one is given, then always a newline, then the description string if given;
     * for example a server message M plus a description D gives "M\nD", and a null message with a
     * null title gives "\nD".
     */
    private fun trackTaxFailEvent(
        error: Throwable,
        @StringRes titleResId: Int?,
        @StringRes descriptionResId: Int?,
    ) {
        val requestTimeParamKey = stringProvider.getString(R.string.analytics_param_request_time)
        val errorParamKey = stringProvider.getString(R.string.analytics_param_tax_failed_error_type)
        val time = secondsSince(systemClockProvider.currentMillis())
        val errorType = buildString {
            if (error is InternalServerException) {
                append(error.error.message.orEmpty())
            } else if (titleResId != null) {
                append(stringProvider.getString(titleResId))
            }
            append("\n")
            if (descriptionResId != null) {
                append(stringProvider.getString(descriptionResId))
            }
        }
        analyticsManager.logEvent(
            eventId = R.string.analytics_event_tax_failed,
            params = mapOf(
                requestTimeParamKey to time,
                errorParamKey to errorType,
            ),
        )
    }

    private fun trackRequestStart() {
        startTime = systemClockProvider.currentMillis()
        analyticsManager.logEvent(R.string.analytics_event_tax_uin_requested)
    }

    private fun trackTimeSpent() {
        val requestTimeParamKey = stringProvider.getString(R.string.analytics_param_request_time)
        val time = secondsSince(systemClockProvider.currentMillis())
        analyticsManager.logEvent(
            eventId = R.string.analytics_event_tax_uin_check_time_spent,
            params = mapOf(
                requestTimeParamKey to time,
            ),
        )
    }

    private fun trackResultShown() {
        analyticsManager.logEvent(R.string.analytics_event_uin_result_shown)
    }

    /**
     * The first matching branch wins: connection-level socket and TLS exceptions, then
     * NetworkUnavailableException, then NetworkError, and anything else falls to the
     * internal-server pair; errorDescriptionResId below follows the same order.
     */
    @StringRes
    private fun errorTitleResId(error: Throwable): Int {
        return when (error) {
            is UnknownHostException, is ConnectException, is SSLException -> R.string.error_base_connection_failed
            is NetworkUnavailableException -> R.string.error_internet_title
            is NetworkError -> R.string.error_network_title
            else -> R.string.error_internal_server_title
        }
    }

    @StringRes
    private fun errorDescriptionResId(error: Throwable): Int {
        return when (error) {
            is UnknownHostException, is ConnectException, is SSLException -> R.string.error_base_connection_failed_dsp
            is NetworkUnavailableException -> R.string.error_internet_subtitle
            is NetworkError -> R.string.error_network_subtitle
            else -> R.string.error_internal_server_subtitle
        }
    }

    /**
     * A plain substring test anywhere in the string, not a prefix check, so any input containing
     * one of these sequences passes and goes on to the network request.
     */
    private fun isTaxUin(uin: String): Boolean {
        return uin.contains("182")
                || uin.contains("322")
                || uin.contains("188")
                || uin.contains("106")
                || uin.contains("0355")
                || uin.contains("0356")
    }

    /**
     * Saves nothing when the response carries no uinInfo.
     */
    private fun saveUinInfo(prepayInfo: PrepayInfoData) {
        prepayInfo.uinInfo?.let { uinInfo ->
            model.store(uinInfo)
        }
    }

    /**
     * TimeUnit truncates, so a start of 1000 ms and a current time of 3499 ms give 2499 ms, which
     * is 2 seconds.
     */
    private fun secondsSince(currentTime: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(
            currentTime - startTime,
        )
    }

    private fun trackInvalidUin() {
        analyticsManager.logEvent(R.string.analytics_event_invalid_uin)
    }

    private fun trackCloseClick() {
        analyticsManager.logEvent(R.string.analytics_event_click_close)
    }

    open fun trackScreenShown() {
        analyticsManager.logEvent(R.string.analytics_event_uin_screen_shown)
    }

    /**
     * Terms are refreshed and old errors cleared on every call, even when the input is rejected
     * without a request.
     */
    open fun checkUin(uin: String) {
        termsOfUseManager.accept()
        viewState.clearErrors()
        if (isTaxUin(uin)) {
            presenterScope.launch {
                trackResultShown()
                val hasCode182 = hasCode182(uin)
                // Both setLoading calls pass this same flag, so the view can tell the tax case
                // apart while loading and when it stops.
                val isTaxesEnabled = hasCode182 && featureManager.isEnabled(354)
                viewState.setLoading(true, isTaxesEnabled)
                if (hasCode182) trackRequestStart()
                // Suspends inside presenterScope, so the rest of the block runs only after the
                // model returns a Failure or a Success.
                when (val result = model.fetchUinInfo(uin)) {
                    is Result2.Failure -> {
                        val error = result.failure
                        // Loading is turned off before any error UI, on both failure branches.
                        viewState.setLoading(false, isTaxesEnabled)
                        when (error) {
                            is InternalServerException -> {
                                // A null server message becomes an empty string, so the view
                                // always receives a non-null text.
                                val message = error.error.message.orEmpty()
                                viewState.showErrorMessage(
                                    message,
                                    R.string.error_network_title,
                                )
                                if (hasCode182) trackTaxFailEvent(
                                    error,
                                    null,
                                    R.string.error_network_title,
                                )
                            }
                            else -> {
                                val errorMessageResId = errorDescriptionResId(error)
                                val errorTitleResId = errorTitleResId(error)
                                viewState.showErrorDetails(
                                    errorMessageResId,
                                    errorTitleResId,
                                )
                                if (hasCode182) trackTaxFailEvent(
                                    error,
                                    errorMessageResId,
                                    errorTitleResId,
                                )
                            }
                        }
                        // Sent on every failed request, whether or not hasCode182 held.
                        trackInvalidUin()
                        ignoreError(error)
                    }
                    is Result2.Success -> {
                        val prepayInfo = result.success
                        viewState.setLoading(false, isTaxesEnabled)
                        // The info is saved before either result is shown.
                        saveUinInfo(prepayInfo)
                        // isPrepaid chooses between the prepaid result and the plain number
                        // result, which receives the entered uin and the possibly null uinInfo.
                        if (prepayInfo.isPrepaid) {
                            viewState.showPrepaidResult(
                                prepayInfo,
                                stringProvider.getString(R.string.analytics_event_uin_screen_shown),
                            )
                        } else {
                            viewState.showNumberResult(
                                uin,
                                prepayInfo.uinInfo,
                            )
                        }
                        // Paired with trackRequestStart above, so it measures from the request
                        // start to the moment the result is shown.
                        if (hasCode182) trackTimeSpent()
                    }
                }
            }
        } else {
            // Rejected input never reaches the model; the invalid-UIN event is sent here
            // synchronously.
            viewState.showInvalidUin()
            trackInvalidUin()
        }
    }

    open fun onCancelClick() {
        trackCloseClick()
    }

    open fun onContinueClick() {
        trackRenbeLixStarted()
        // The registration's request key goes to openPhotos, so a result returned under that key
        // can be routed through dispatchResult to the listener above.
        commonNavigator.openPhotos(registration.key, true)
    }

    open fun onRetryClick() {
        trackUinCheckStarted()
        viewState.resetForm()
    }

    open fun onScrolled(scrollY: Int) {
        // The threshold is inclusive: scrollY 19 hides the scroll-to-top control and 20 shows it;
        // the view is asked to update its scroll state either way.
        val isVisible = scrollY >= 20
        viewState.setScrollTopVisible(isVisible)
        viewState.updateScrollState()
    }

    override fun onFirstViewAttach() {
        // Runs once for each presenter instance, so the screen-shown event fires once even if the
        // view is recreated; terms stay hidden after they have been accepted.
        viewState.setCameraButtonVisible(cameraServiceManager.isCameraAvailable())
        viewState.setTermsVisible(!termsOfUseManager.isAccepted())
        trackScreenShown()
    }

    /**
     * Passed to ResultListenerRegistry when the presenter is constructed; it declares no members.
     */
    companion object
}
