/*
 * Drives the screen where the user enters a driver licence number, either adding it directly or
 * registering it after a vehicle, and then routes the user onward. Launch arguments are read into
 * fields by readArgumentsFrom, and feature flags are captured in onFirstViewAttach; both then
 * steer submission and navigation. onSubmit dispatches by flow type: the add flow calls
 * AddDlUseCase, while the registration flow waits for vehicle results from AddGrzModel before
 * registering the licence with that vehicle's transport id. Success paths resync fines and
 * widgets, then either show a success state or pick the next screen in proceed, which checks its
 * conditions in a fixed order.
 */
package ru.syredex.android.registration.inner.dl

import analytics.AnalyticsManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.core.os.bundleOf
import api.InternalServerException
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import registration.dl.AddDlView
import app.card.DocumentType
import extensions.isNetworkError
import utils.logError
import features.FeatureManager
import sync.FineSyncModel
import kotlinx.coroutines.launch
import licenses.AddDlUseCase
import app.navigation.ScreenNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableObserver
import util.result.Result2
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.registration.RegistrationActivity.FlowType
import io.reactivex.rxjava3.schedulers.Schedulers
import app.format.StringProvider
import app.feed.GetSupportUrlUseCase
import transport.AddGrzModel
import vehicle.RegistrationDlUseCase
import webview.GetWebViewFeatureDataUseCase
import app.series.presenter.WidgetSyncModel
import java.util.concurrent.TimeUnit

class AddDlPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val resources: Resources,
    private val analyticsManager: AnalyticsManager,
    private val featureManager: FeatureManager,
    private val fineSyncModel: FineSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val addDlUseCase: AddDlUseCase,
    private val addGrzModel: AddGrzModel,
    private val registrationDlUseCase: RegistrationDlUseCase,
    private val getWebViewFeatureDataUseCase: GetWebViewFeatureDataUseCase,
    private val stringProvider: StringProvider,
    private val navigator: ScreenNavigator,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
) : BaseCoroutineWithRxPresenter<AddDlView>(coroutineDispatcherProvider) {

    /**
     * Skip is offered only when its flag is on and the flow is registration; it is computed in
     * onFirstViewAttach, so flowType must already be set by readArgumentsFrom.
     */
    private var isSkipAvailable: Boolean = false
    private var isAutoSubmit: Boolean = false
    private var isTransportIdEnabled: Boolean = false
    private var isWebViewFeatureEnabled: Boolean = false

    /**
     * Guards onInfoShown so the info analytics event is reported once per presenter instance.
     */
    private var isHintShown: Boolean = false

    private var isOpenOrganization: Boolean = false
    /**
     * Null means no vehicle id is known yet; it is filled from arguments, then from AddGrzModel in
     * loadTransportId or after a vehicle result in submitGrz.
     */
    private var transportId: Long? = null

    private var isRegistrationFlow: Boolean = false
    private var isAfterCar: Boolean = false

    private var flowType: FlowType = FlowType.ADD
    /**
     * Default analytics source, replaced by the "argument_from" value when the bundle has one.
     */
    private var fromSource: String = stringProvider.getString(R.string.general_analytics_undefined)

    /**
     * Stamped at first attach and read by showDuration to measure time on the screen.
     */
    private var startTime: Long = 0L

    /**
     * Flags are read once per presenter lifetime, so later flag changes are not picked up here.
     * loadTransportId runs after the arguments are applied, so an id passed in arguments is kept
     * and the model is asked only when none came in.
     */
    override fun onFirstViewAttach() {
        startTime = System.currentTimeMillis()
        isSkipAvailable =
            featureManager.isEnabled(366) && flowType == FlowType.REGISTRATION
        isAutoSubmit = featureManager.isEnabled(366)
        isTransportIdEnabled = featureManager.isEnabled(386)
        isWebViewFeatureEnabled = featureManager.isEnabled(442)

        showInitialMessage()
        updateTitle()
        showRegistrationHint()
        updateAfterCar()
        loadTransportId()
    }

    /**
     * Validity is decided by the caller; the analytics event from showTitle is sent whether or not
     * the number is valid.
     */
    fun onSubmit(number: String, isValid: Boolean) {
        showTitle()
        if (isValid) {
            submitByFlow(number)
        } else viewState.showInvalidNumber()
    }

    /**
     * After a vehicle step, back acts like skip, so the user continues the flow instead of leaving
     * the screen.
     */
    fun onBackPressed() {
        if (isAfterCar) onSkip() else viewState.close()
    }

    /**
     * Elapsed time is truncated to whole seconds, e.g. 65,400 ms since first attach is logged as
     * 65.
     */
    fun onDurationRequested() {
        showDuration()
        viewState.openNextScreen()
    }

    fun showHint() {
        viewState.showHint(resources.getString(R.string.registration_dl_hint_primary))
    }

    fun onSkip() {
        analyticsManager.logEvent(R.string.firebase_button_click_registration_dl_skip)
        proceed()
    }

    fun onSupportClicked() {
        loadSupportUrl()
    }

    fun onInfoShown() {
        if (!isHintShown) {
            isHintShown = true
            analyticsManager.logEvent(R.string.firebase_ri_driver_dl_load)
        }
    }

    /**
     * Must run before onFirstViewAttach, which reads flowType and isAfterCar to set flags and view
     * state. With a null bundle the booleans stay false and the source falls back to the default
     * text.
     */
    fun readArgumentsFrom(arguments: Bundle?) {
        flowType = FlowType.fromValue(arguments?.getString(
            "argument_type"
        ))
        isOpenOrganization = arguments?.getBoolean(
            "argument_is_need_to_open_organization"
        ) ?: false
        // 0 means that no transport id was passed
        transportId = arguments?.getLong(
            "argument_transport_id"
        ).takeIf { it != 0L }
        isAfterCar = arguments?.getBoolean(
            "argument_is_after_car"
        ) ?: false
        isRegistrationFlow = arguments?.getBoolean(
            "argument_is_registration_flow"
        ) ?: false
        fromSource = arguments?.getString("argument_from")
            ?: stringProvider.getString(R.string.general_analytics_undefined)
    }

    /**
     * The first matching branch wins: registration flow, then organization opening, then the web
     * view, then the skip screen, then the main screen. For example, with isRegistrationFlow and
     * isOpenOrganization both true, the organization opens without auto-submit; this branch passes
     * isAutoSubmit only outside the registration flow.
     */
    private fun proceed() {
        when {
            isRegistrationFlow -> openOrganizationOrNext()
            // The transport id is forwarded only when its flag is on; otherwise null is passed.
            isOpenOrganization -> openOrganization(isAutoSubmit, transportId.takeIf { isTransportIdEnabled })
            isWebViewFeatureEnabled -> loadFeatureData()
            isSkipAvailable -> viewState.showSkipScreen()
            else -> viewState.openMainScreen()
        }
    }

    /**
     * Used after a successful registration: it reports the default-changed event as false and
     * resyncs fines and widgets before routing.
     */
    private fun finishFlow() {
        resetSyncState()
        proceed()
    }

    private fun resetSyncState() {
        analyticsManager.logEvent(R.string.pref_default_changed, mapOf(context.getString(R.string.is_default_changed) to false))
        fineSyncModel.sync()
        widgetSyncModel.sync()
    }

    private fun openOrganization(isAutoSubmit: Boolean, transportId: Long?) {
        navigator.registrationRouter.openAddingScreen(
            DocumentType.ORGANIZATION,
            bundleOf(),
            true,
            isAutoSubmit,
            transportId,
            fromSource,
            null,
            false
        )
        // The current screen is closed right after the organization document is opened, so back
        // does not return here.
        navigator.finishScreen()
    }

    private fun openOrganizationOrNext() {
        if (isOpenOrganization) {
            openOrganization(false, transportId.takeIf { isTransportIdEnabled })
        } else viewState.openNextRegistrationStep()
    }

    private fun loadTransportId() {
        if (transportId == null) transportId = addGrzModel.getTransportId()
    }

    /**
     * Runs in presenterScope, so the browser opens only after the url resolves and not at all if
     * the scope is cancelled first.
     */
    private fun loadSupportUrl() {
        presenterScope.launch {
            val supportUrl = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            navigator.mainRouter.openLink(supportUrl)
        }
    }

    /**
     * Loading is hidden before branching. A failure or a blank url falls back to the skip screen
     * when allowed, otherwise to the main screen; only a non-blank url opens the web view.
     * Example: Success with url "" and skip unavailable goes to the main screen.
     */
    private fun loadFeatureData() {
        presenterScope.launch {
            viewState.showLoading()
            val result = getWebViewFeatureDataUseCase(442)
            viewState.hideLoading()
            when (result) {
                is Result2.Failure -> if (isSkipAvailable) viewState.showSkipScreen() else viewState.openMainScreen()
                is Result2.Success -> {
                    val url = result.success.url
                    if (url.isNullOrBlank() && isSkipAvailable) {
                        viewState.showSkipScreen()
                    } else if (!url.isNullOrBlank()) {
                        navigator.mainRouter.openWebPage(url)
                    } else {
                        viewState.openMainScreen()
                    }
                }
            }
        }
    }

    /**
     * The hint appears only in the registration flow when it was not entered after a vehicle step.
     */
    private fun showRegistrationHint() {
        val canBeShown = flowType == FlowType.REGISTRATION && !isAfterCar
        if (canBeShown) {
            val title = resources.getString(R.string.registration_dl_hint_title)
            val description = resources.getString(R.string.registration_dl_hint_description)
            viewState.showRegistrationHint(title, description)
        }
    }

    private fun updateAfterCar() {
        viewState.setAfterCar(isAfterCar)
    }

    /**
     * The add flow always passes true as the second argument, while the registration flow passes
     * isAfterCar.
     */
    private fun updateTitle() {
        when (flowType) {
            FlowType.ADD -> viewState.setTitle(
                resources.getString(if (!isRegistrationFlow) R.string.registration_dl_title else R.string.registration_dl_title_full),
                true
            )
            FlowType.REGISTRATION -> viewState.setTitle(
                resources.getString(R.string.registration_dl_title_full),
                isAfterCar
            )
            else -> Unit
        }
    }

    /**
     * True only when notifications are disabled and flag 328 is enabled; the result is passed to
     * showSuccess.
     */
    private fun shouldSkipPermission(): Boolean {
        val isEnabled = NotificationHelper.areNotificationsEnabled(context)
        val isFeatureEnabled = featureManager.isEnabled(328)
        return !isEnabled && isFeatureEnabled
    }

    /**
     * Server errors use their own message when it is not null, network errors get the network
     * text, and everything else gets the common text. Clearing disposables also ends the
     * vehicle-results subscription made by submitGrz.
     */
    private fun showError(error: Throwable) {
        var message = resources.getString(R.string.registration_dl_error_common)

        val hasScreenTitle = flowType == FlowType.REGISTRATION

        when {
            error is InternalServerException -> message = error.error.message ?: message
            error.isNetworkError() -> message = resources.getString(R.string.general_error_network)
        }

        viewState.hideLoading()
        viewState.showError(message, hasScreenTitle)

        compositeDisposable.clear()
    }

    /**
     * In the registration flow, success goes to openOrganizationOrNext; otherwise the view shows
     * the result along with the notification-permission decision.
     */
    private fun submitAddDl(number: String) {
        interact(addDlUseCase, number) {
            onStart(false) {
                viewState.showLoading()
            }
            onSuccess(false) {
                analyticsManager.logEvent(R.string.firebase_ri_driver_dl_accept)
                viewState.hideLoading()
                fineSyncModel.sync()
                widgetSyncModel.sync()
                if (isRegistrationFlow) {
                    openOrganizationOrNext()
                } else viewState.showSuccess(it, shouldSkipPermission())
            }
            onError(false) {
                analyticsManager.logEvent(R.string.firebase_ri_driver_dl_decline)
                showError(it)
            }
        }
    }

    /**
     * Sends the transport id, the number and the after-car state; success routes through
     * finishFlow, which also resyncs and picks the next screen.
     */
    private fun registerDl(number: String) {
        val parameters = RegistrationDlUseCase.Params(transportId, number, isAfterCar)
        interact(registrationDlUseCase, parameters) {
            onStart(false)
            onSuccess(false) {
                analyticsManager.logEvent(R.string.firebase_ri_click_grz_registration_success)
                viewState.hideLoading()
                finishFlow()
            }
            onError(false) {
                analyticsManager.logEvent(R.string.firebase_ri_click_grz_registration_fail)
                showError(it)
            }
        }
    }

    /**
     * Subscribes to AddGrzModel results on the io scheduler and keeps the subscription in
     * disposables, which showError clears.
     */
    private fun submitGrz(number: String) {
        addDisposable(
            addGrzModel.observeResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<AddGrzModel.Result>() {
                    override fun onStart() {
                        viewState.showLoading()
                    }

                    override fun onNext(result: AddGrzModel.Result) {
                        // the driver licence is registered only once the vehicle was added
                        if (result is AddGrzModel.Result.Success || result is AddGrzModel.Result.Conflict) {
                            // The id is re-read from the model so the registration uses the
                            // vehicle that was just added.
                            transportId = addGrzModel.getTransportId()
                            registerDl(number)
                        } else if (result is AddGrzModel.Result.Error) {
                            showError(result.error)
                        }
                    }

                    override fun onComplete() {}

                    // Stream errors are logged and then shown through showError.
                    override fun onError(e: Throwable) {
                        e.logError()
                        showError(e)
                    }
                }))
    }

    /**
     * Any other flow type does nothing on submit.
     */
    private fun submitByFlow(number: String) = when (flowType) {
        FlowType.ADD -> submitAddDl(number)
        FlowType.REGISTRATION -> submitGrz(number)
        else -> Unit
    }

    /**
     * Picks the analytics event by flow: add, registration after a vehicle, or anything else.
     */
    private fun showTitle() {
        val id = when {
            flowType == FlowType.ADD -> R.string.firebase_ri_driver_dl_add_tune
            flowType == FlowType.REGISTRATION && isAfterCar ->
                R.string.screen_google_analytics_ri_driver_dl_load_with_grn_info
            else -> R.string.screen_google_analytics_ri_driver_dl_load_with_grn_request
        }
        analyticsManager.logEvent(id)
    }

    private fun showDuration() {
        val duration = System.currentTimeMillis() - startTime
        analyticsManager.logEvent(R.string.event_google_analytics_duration, mapOf(
            resources.getString(R.string.event_google_analytics_duration_seconds_parameter) to
                TimeUnit.MILLISECONDS.toSeconds(duration)
        ))
    }

    /**
     * Reports the screen opening with the source taken from the arguments.
     */
    private fun showInitialMessage() {
        val key = when (flowType) {
            FlowType.ADD -> R.string.event_google_analytics_driver_dl_load_with_grn_request
            FlowType.REGISTRATION -> R.string.event_google_analytics_driver_dl_load_with_grn_info
        }
        analyticsManager.logEvent(key, mapOf(
            resources.getString(R.string.event_google_analytics_driver_dl_load_with_grn_request_from) to fromSource
        ))
    }

}
