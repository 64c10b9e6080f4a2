/*
 * Drives the screen where an STS number is entered, either to attach it to a vehicle in the ADD
 * flow or to register a vehicle in the REGISTRATION flow. readArguments fills the mutable flow
 * state, and onFirstViewAttach then reads feature flags, sets up the view and may look up or
 * create the vehicle by plate. submitSts sends the number through the use case that fits the flow.
 * Each request reports through onStart, onSuccess and onError hooks that update the view, track
 * analytics and pick the next screen. In REGISTRATION, plate creation and the STS request are
 * joined through AddGrzModel.
 */
package ru.syredex.android.registration.inner.car.sts

import analytics.AnalyticsManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import api.InternalServerException
import app.confirm.ConfirmScreenView
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import androidx.core.os.bundleOf
import app.card.DocumentType
import app.ui.ignoreError
import extensions.isNetworkError
import features.FeatureManager
import sync.FineSyncModel
import app.vehicle.GrzParser
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableObserver
import promo.PromoBanner
import app.navigation.ScreenNavigator
import promo.PromoBannersContract
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.RegistrationActivity.FlowType.ADD
import ru.syredex.android.registration.RegistrationActivity.FlowType.REGISTRATION
import sts.sync.StsSyncUseCase
import app.format.StringProvider
import app.feed.GetSupportUrlUseCase
import transport.AddGrzModel
import transport.AddOrUpdateTransportUseCase
import transport.RegistrationTransportUseCase
import transport.fines.repository.TransportRepository
import vehicle.AddTransportUseCase
import app.series.presenter.WidgetSyncModel

/**
 * All state lives in plain mutable fields, so each step reads values left by readArguments,
 * readFeatureFlags or an earlier request result.
 */
class AddStsPresenter(
    private val resources: Resources,
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val addTransportUseCase: AddTransportUseCase,
    private val registrationTransportUseCase: RegistrationTransportUseCase,
    private val addOrUpdateTransportUseCase: AddOrUpdateTransportUseCase,
    private val featureManager: FeatureManager,
    private val fineSyncModel: FineSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val addGrzModel: AddGrzModel,
    private val addStsNumberUseCase: StsSyncUseCase,
    private val getCarByGrzUseCase: TransportRepository,
    private val navigator: ScreenNavigator,
    private val stringProvider: StringProvider,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<ConfirmScreenView>(coroutineDispatcherProvider), PromoBannersContract {
    /**
     * Passed on to the next registration screens; after a save, navigateAfterSave can use it to
     * route to the organization screen.
     */
    private var needToOpenOrganization: Boolean = false
    /**
     * When true, a successful addTransportFromSts ends at the profile screen whatever the other
     * flags are, and the button reads as continue.
     */
    private var addGalmelor: Boolean = false
    /**
     * Chooses whether the toolbar shows grz or the default STS title.
     */
    private var showGrz: Boolean = false
    /**
     * Zero from arguments becomes null. Null means the request did not come from an organization
     * page, so addTransportFromSts picks the next screen itself instead of closing.
     */
    private var organizationId: Long? = null
    /**
     * Comes from arguments (zero becomes null) or from a successful lookup or creation. In ADD a
     * non-null value makes submitSts attach the STS to this vehicle instead of creating one.
     */
    private var transportId: Long? = null
    /**
     * These flags stay false until readFeatureFlags runs in onFirstViewAttach.
     */
    private var enableLinkGroupingForNewUsers: Boolean = false
    private var enableGetOrgByCar: Boolean = false
    /**
     * Switches on the alternate path: lookup by plate on attach, and the transport selector or
     * organization branches of navigateAfterSave.
     */
    private var enableTransitionToAddNewStsErrors: Boolean = false
    private var enableAddOrganization: Boolean = false
    /**
     * Argument flag that sends a successful addTransportFromSts to the driver-licence step even
     * when flowType is ADD, and changes the button text.
     */
    private var registrationFlow: Boolean = false
    /**
     * Lives only as long as this presenter instance.
     */
    private var warningShown = false
    override lateinit var promoBannersProducer: PromoBannersProducer
    override val bannerIds: List<Int> = listOf(10509)
    /**
     * Stays ADD until readArguments runs.
     */
    private var flowType = RegistrationActivity.FlowType.ADD
    /**
     * Empty when the argument is absent; lookup, creation and registration requests all use it.
     */
    private var grz: String = ""

    /**
     * Инициировать добавление транспорта по СТС и гос. номеру
     */
    private fun addTransportFromSts(sts: String, grz: String) {
        // The plate string is split into the plate number and region that the use case takes as
        // separate fields.
        val parser = GrzParser(grz)
        val plateNumber = parser.plateNumber
        val region = parser.region

        interact(
            addTransportUseCase,
            AddTransportUseCase.Params(sts, plateNumber, region, organizationId)
        ) {
            onStart(false) { viewState.showLoading() }
            onSuccess(false) { transport ->
                viewState.showContent()
                analyticsManager.logEvent(R.string.event_registration_by_sts_success)

                //update fines and widget
                fineSyncModel.sync()
                widgetSyncModel.sync()

                // Branches are checked in order, so addGalmelor wins over registrationFlow, which
                // wins over the organization check. Example: addGalmelor and registrationFlow false,
                // organizationId null, get-organization-by-car flag off gives the fine list for
                // the new vehicle, with the notification prompt only if needsNotificationPrompt is
                // true.
                when {
                    /** если открыли для добавления ОСАГО -> завершаем flow*/
                    addGalmelor -> {
                        viewState.openProfileScreen()
                    }
                    /** Если это флоу регистрации*/
                    registrationFlow -> {
                        viewState.openRegistrationDlScreen(needToOpenOrganization, transport.id)
                    }
                    /** запрос не из страницы организации */
                    organizationId == null -> {
                        /** если включена фича, предлагаем найти организацию по авто,
                         * иначе открываем список штрафов*/
                        if (enableGetOrgByCar) viewState.openGetOrganizationByCarAdding(transport.id, needsNotificationPrompt())
                        else notifyTransportChanged(transport.id, needsNotificationPrompt())
                    }
                    else -> viewState.close()
                }
            }

            // Failures are tracked, then showError restores the content and shows the dialog.
            onError(false) { e ->
                analyticsManager.logEvent(R.string.event_registration_by_sts_fail)
                showError(e)
            }
        }
    }


    /**
     * Создает или обновляет транспорт по гос. номеру и передает результат в [AddGrzModel]
     */
    private fun addOrUpdateTransport() {
        // The model is prepared with the current id and plate before any result is emitted.
        addGrzModel.prepare(transportId, grz)

        interact(
            addOrUpdateTransportUseCase,
            AddOrUpdateTransportUseCase.Params(transportId, grz)
        ) {
            onStart(false) {
                // The subscriber made in subscribeToGrzCheck drops Idle, so only a finished
                // request moves the flow on.
                addGrzModel.setResult(AddGrzModel.Result.Loading)
            }

            // Storing the returned id lets sendGrzRequest and the organization branch of
            // navigateAfterSave use it.
            onSuccess(false) { transport ->
                transportId = transport.transportId

                addGrzModel.setResult(
                    AddGrzModel.Result.Success(
                        transportId =  transport.transportId, grz =  transport.grz, sts =  transport.sts
                    )
                )
            }

            // No dialog here; failures reach the model as Error results.
            onError(false) { e -> addGrzModel.setResult(AddGrzModel.Result.Error(e)) }
        }
    }

    /**
     * Инициировать добавление СТС по транспорту, добавленному ранее
     */
    private fun addStsNumber(transportId: Long, sts: String) {
        // Used in ADD when the vehicle already exists; success only closes the screen, without
        // refreshing fines or navigating on.
        interact(
            addStsNumberUseCase,
            StsSyncUseCase.Params(transportId, sts)
        ) {
            onStart(false) { viewState.showLoading() }
            onSuccess(false) {
                analyticsManager.logEvent(R.string.event_registration_by_sts_success)
                viewState.showContent()
                viewState.close()
            }
            onError(false) { e ->
                analyticsManager.logEvent(R.string.event_registration_by_sts_fail)
                showError(e)
            }
        }
    }

    /**
     * Called from onFirstViewAttach after the flags are read. With the transition flag on, both
     * flows first look the vehicle up by plate; otherwise only REGISTRATION creates or updates it
     * right away and ADD waits for submitSts.
     */
    private fun continueFlow(){
        if (enableTransitionToAddNewStsErrors) {
            loadCarByGrz()
        } else if (flowType == RegistrationActivity.FlowType.REGISTRATION) addOrUpdateTransport()
    }

    /**
     * Обновить данные и открыть список штрафов
     *
     * @param transportId идентификатор добавленного/обновленного транспорта
     */
    private fun finishWithTransport(transportId: Long) {
        //notify changes
        fineSyncModel.sync()
        widgetSyncModel.sync()

        // The notification prompt is always off here, unlike the fine-list path in
        // addTransportFromSts.
        notifyTransportChanged(transportId, needsNotificationPrompt = false)
    }

    //следующий шаг после успешного ответа
    private fun navigateAfterSave(needToOpenOrganization: Boolean, transportId: Long) {
        resetFlowState()

        // Example: transition flag on, grouping flag off, needToOpenOrganization false opens the
        // transport selector. With the transition flag off and get-organization-by-car on, this
        // STS screen is reopened in REGISTRATION; with both off, the driver-licence step opens.
        if (enableTransitionToAddNewStsErrors && enableLinkGroupingForNewUsers) {
            openRegistrationScreen(needToOpenOrganization, transportId)
        } else if (enableTransitionToAddNewStsErrors && !needToOpenOrganization) {
            openTransportSelector(transportId)
        }
        else if (enableTransitionToAddNewStsErrors && needToOpenOrganization) {
            // Uses the transportId parameter, and passes null when the
            // add-organization flag is off.
            openOrganization(if (!enableAddOrganization) null else transportId)
        } else if (enableGetOrgByCar) {
            openRegistrationFlow(transportId, needToOpenOrganization)
        } else {
            openRegistrationScreen(needToOpenOrganization, transportId)
        }
    }

    /**
     * Tracks the organization-load event with its item parameter set to false, then refreshes
     * fines and the widget; no presenter field changes.
     */
    private fun resetFlowState() {
        analyticsManager.logEvent(
            eventId = R.string.event_add_organization_load,
            params = mapOf(
                context.getString(R.string.event_add_organization_item) to false
            )
        )

        fineSyncModel.sync()
        widgetSyncModel.sync()
    }


    /**
     * Загрузить транспорт по гос. номеру
     */
    private fun loadCarByGrz() {
        // The repository is passed to interact directly, with the plate string as its parameter.
        interact(getCarByGrzUseCase, grz) {
            onStart(false) {
                analyticsManager.logEvent(R.string.event_add_transport_number_added)
                viewState.showLoading()
            }

            // Found vehicle: the id is stored, then REGISTRATION goes to the post-save navigation
            // and ADD opens the fine list, both before any STS is entered.
            onSuccess(false) { car ->
                analyticsManager.logEvent(R.string.event_add_transport_number_added_success)
                transportId = car.id
                when (flowType) {
                    REGISTRATION -> navigateAfterSave(needToOpenOrganization, car.id)
                    ADD -> finishWithTransport(car.id)
                }
            }

            // No error dialog on failure; the content comes back, REGISTRATION creates the vehicle
            // instead, and ADD leaves the user on the screen to enter the STS.
            onError(false) {
                analyticsManager.logEvent(R.string.event_add_transport_number_added_fail)
                viewState.showContent()
                //во флоу регистрации создаем транспорт
                if (flowType == REGISTRATION) addOrUpdateTransport()
            }
        }
    }

    private fun readFeatureFlags() {
        enableLinkGroupingForNewUsers = featureManager.isEnabled(322)
        enableTransitionToAddNewStsErrors = featureManager.isEnabled(528)
        enableGetOrgByCar = featureManager.isEnabled(394)
        enableAddOrganization = featureManager.isEnabled(386)
    }

    /**
     * True when either the flow type or the argument flag marks registration.
     */
    private fun isRegistrationOrFlow() = flowType == REGISTRATION || registrationFlow


    /**
     * True only when notifications are disabled and the onboarding flag is on; if either fails, no
     * prompt is requested.
     */
    private fun needsNotificationPrompt(): Boolean {
        val areNotificationsDisabled = !NotificationHelper.areNotificationsEnabled(context)
        val isNotificationPermissionRequestOnboardingEnabled = featureManager.isEnabled(328)
        return areNotificationsDisabled && isNotificationPermissionRequestOnboardingEnabled
    }

    private fun openRegistrationScreen(needToOpenOrganization: Boolean, transportId: Long) {
        // The driver-licence step always opens as REGISTRATION and marked as coming from the STS
        // screen.
        val linkTo = stringProvider.getString(R.string.get_settings_link_from_registration)

        navigator.registrationRouter.openAddDriverLicenseScreen(
            REGISTRATION,
            linkTo,
            needToOpenOrganization,
            true,
            transportId,
            false
        )
    }

    private fun openOrganization(transportId: Long?) {
        navigator.registrationRouter.openAddingScreen(
            DocumentType.ORGANIZATION,
            bundleOf(),
            false,
            true,
            transportId,
            stringProvider.getString(R.string.get_settings_link_from_registration),
            null,
            false
        )

        navigator.release()
    }

    /**
     * Opens get-organization-by-car for the new vehicle, marked as coming from both the adding and
     * registration flows.
     */
    private fun openTransportSelector(transportId: Long) {
        navigator.registrationRouter.openGetOrganisationByCarFragment(
            REGISTRATION,
            false,
            transportId,
            true
        )
    }

    private fun openRegistrationFlow(transportId: Long, needToOpenOrganization: Boolean) {
        // Reopens this STS screen in REGISTRATION for the given vehicle.
        navigator.registrationRouter.openAddStsScreen(REGISTRATION, "", needToOpenOrganization, transportId, null, false, false, false)
    }

    /**
     * Зарегистрировать транспорт с введенными СТС и гос. номером
     */
    private fun sendGrzRequest(sts: String, grz : String) {
        // Takes the transportId field, which stays null if no lookup or creation succeeded.
        interact(
            registrationTransportUseCase,
            RegistrationTransportUseCase.Params(transportId, grz, sts)
        ) {
            onStart(false)

            // The lambda parameter shadows the field: the returned id goes to the model and to
            // navigateAfterSave, while the field is not updated here.
            onSuccess(false) { transportId ->
                analyticsManager.logEvent(R.string.event_registration_car_success)
                viewState.showContent()

                addGrzModel.prepare(transportId, grz)

                navigateAfterSave(needToOpenOrganization, transportId)
            }

            onError(false) { e ->
                analyticsManager.logEvent(R.string.event_registration_car_fail)
                showError(e)
            }
        }
    }


    private fun showTitle() {
        // Example: ADD flow, registrationFlow and addGalmelor false gives the confirm title; any of
        // them set gives continue.
        val activityRegistrationTitleId = if (isRegistrationOrFlow() || addGalmelor) R.string.continue_btn else R.string.confirm_title
        val activityRegistrationTitle = resources.getString(activityRegistrationTitleId)
        viewState.setAcceptButtonText(activityRegistrationTitle)
    }

    private fun showHint() {
        // ресурс клавиатуры для ввода СТС
        viewState.setKeyboard(2132213766)
    }

    private fun setRegistrationMode() {
        // The second button shows only in REGISTRATION.
        if (flowType != REGISTRATION) {
            viewState.setVisibilitySecondButton(false)
        } else {
            viewState.setVisibilitySecondButton(true)
        }
    }

    private fun showGrzInput() {
        // With showGrz false the STS title shows whatever grz holds.
        val grzOrTitle = if (showGrz) grz else resources.getString(R.string.sts_screen_title)
        viewState.setToolbarTitle(grzOrTitle)
    }

    private fun showError(e: Throwable){
        // Server errors show their own message when present, falling back to the generic error;
        // other failures show the network message when recognised as network errors, otherwise the
        // generic one.
        val message = when (e) {
            is InternalServerException -> e.error.message ?: resources.getString(R.string.error)
            else -> {
                if (e.isNetworkError()) resources.getString(R.string.network_error)
                else resources.getString(R.string.error)
            }
        }

        viewState.showContent()
        // The second argument tells the dialog whether this is the REGISTRATION flow.
        viewState.showErrorDialog(message, flowType == REGISTRATION)
    }

    private fun notifyTransportChanged(transportId: Long, needsNotificationPrompt: Boolean) {
        navigator.registrationRouter.openFineListScreen(transportId, needsNotificationPrompt, false, true)
    }

    /**
     * Подписаться на результат проверки гос. номера
     */
    private fun subscribeToGrzCheck(sts: String, grz : String){
        // The subscription is handed to addDisposable.
        val disposable = addGrzModel.observeResult()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<AddGrzModel.Result>() {
                override fun onStart() {
                    viewState.showLoading()
                }
                // Idle is ignored; any other result, Success or Error, calls sendGrzRequest with
                // the STS and plate captured when the subscription was made.
                override fun onNext(result: AddGrzModel.Result) {
                    when (result) {
                        //drop if idle
                        AddGrzModel.Result.Empty, AddGrzModel.Result.Loading -> {}
                        //send request with current grz
                        else -> sendGrzRequest(sts, grz)
                    }
                }
                // Stream errors go to ignoreError and no new subscription is made.
                override fun onError(e: Throwable) {
                    e.ignoreError()
                }

                override fun onComplete() { }
            })

        addDisposable(disposable)
    }

    /**
     * isValid comes from the caller; when false no request is made and only the error animation
     * plays.
     */
    fun submitSts(sts : String, isValid: Boolean) {
        if (isValid) {
            when (flowType) {
                ADD -> {
                    showFirstMessage()
                    // Copied to a local val because a mutable property cannot be smart-cast after
                    // the null check.
                    val transportId = transportId
                    if (transportId != null) addStsNumber(transportId, sts)
                    else addTransportFromSts(sts, grz)
                }
                // The registration request is not sent here; it waits for a non-Idle result on
                // AddGrzModel.
                REGISTRATION -> {
                    showThirdMessage()
                    subscribeToGrzCheck(sts, grz)
                }
            }
        } else
            viewState.startErrorAnimation()
    }

    fun onContinueClicked() {
        viewState.focus()
    }

    fun onSkipClicked() {
        showSecondMessage()
        viewState.showRemindDialog()
    }

    fun onSupportClicked() {
        openSupportUrl()
    }

    /**
     * Отправить событие показа предупреждения только один раз
     */
    fun showWarningOnce() {
        // Later calls on the same presenter track nothing.
        if (!warningShown) {
            warningShown = true
            analyticsManager.logEvent(R.string.repeated_search_warning_add_sts_shown)
        }
    }

    private fun showFirstMessage() {
        analyticsManager.logEvent(R.string.event_add_transport_number_entered)
    }

    private fun showSecondMessage() {
        analyticsManager.logEvent(R.string.event_add_transport_number_skip)
    }

    private fun showThirdMessage() {
        analyticsManager.logEvent(R.string.event_add_transport_conti)
    }

    private fun showTypeMessage() {
        // The when is used as a value, so it must cover every FlowType and a new type will not
        // compile until it gets an event.
        val eventResId = when(flowType) {
            ADD -> R.string.event_add_transport_screen_show_add
            REGISTRATION -> R.string.event_registration_car_open
        }
        analyticsManager.logEvent(eventResId)
    }

    /**
     * Order matters: continueFlow reads the flags, so readFeatureFlags must come first, and
     * readArguments must have run before, since every step reads its fields.
     */
    override fun onFirstViewAttach() {
        showTypeMessage()
        //feature checks
        readFeatureFlags()
        //visuals
        showGrzInput()
        showTitle()
        setRegistrationMode()
        showHint()
        continueFlow()
        //promo banners
        promoBannersProducer.load()
    }

    fun readArguments(args: Bundle?){
        // Missing arguments fall back to defaults: booleans to false, grz to empty.
        flowType = RegistrationActivity.FlowType.fromValue(args?.getString("argument_type"))
        needToOpenOrganization = args?.getBoolean("argument_is_need_to_open_organization") ?: false
        addGalmelor = args?.getBoolean("argument_is_add_galmelor") ?: false

        // Bundle.getLong gives 0 for a missing key, so 0 means no id; a null bundle already gives
        // null through the safe call.
        transportId = args?.getLong("argument_transport_id").let {
            if (it == 0L) null else it
        }

        showGrz = args?.getBoolean("argument_is_show_grz") ?: false
        grz = args?.getString("argument_grz") ?: ""

        registrationFlow = args?.getBoolean("argument_is_registration_flow") ?: false

        organizationId = args?.getLong("argument_organization_id").let {
            if (it == 0L) null else it
        }
    }

    private fun openSupportUrl() {
        // The URL is opened only after the suspending use case returns it.
        presenterScope.launch {
            val url = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            navigator.mainRouter.openLink(url)
        }
    }

    /**
     * Banner callbacks do nothing and every shouldOverride check returns false, so nothing is
     * intercepted.
     */
    override fun onBannersLoaded(bannersData: List<PromoBanner>) {}
    override fun onOpenPromoBanner(url: String): Boolean = false
    override fun onPromoLinkIntercept(link: String): Boolean = false
    override fun onSendPromoEvent(url: String): Boolean = false
    override fun onOpenPromoLink(link: String): Boolean = false

    fun onRetry() {
        // Retry only sends a back press; no request is repeated.
        viewState.backPressed()
    }
}
