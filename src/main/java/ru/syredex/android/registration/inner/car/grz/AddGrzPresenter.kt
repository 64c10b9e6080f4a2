/*
 * Drives the screen where a vehicle number is entered, either during registration or when adding a
 * vehicle. readArguments stores the flow type, flags and any prefilled number. onFirstViewAttach
 * then uses them to log the opening event, set the subtitle and button states, set up the input
 * and list, restore the prefilled number and load promo banners. Text typed for each vehicle type
 * is cached, so switching type and back brings it back. A complete number is echoed to the view,
 * logged together with the focus state, and passed to the registration router's openAddStsScreen.
 */
package ru.syredex.android.registration.inner.car.grz

import ui.registration.grz.AddGrzView
import ui.registration.grz.GrzLists
import analytics.AnalyticsManager
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat
import features.FeatureManager
import app.navigation.ScreenNavigator
import app.vehicle.GrzParser
import promo.PromoBanner as Banner
import promo.PromoBannersContract
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.registration.RegistrationActivity.FlowType as RegistrationType
import app.format.StringProvider

class AddGrzPresenter constructor(
    private val resources: Resources,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val stringProvider: StringProvider,
    private val navigator: ScreenNavigator
) : BasePresenter<AddGrzView>(),
    PromoBannersContract {

    /**
     * Must be assigned before onFirstViewAttach, which calls load on it. As a lateinit property,
     * it throws if read earlier.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer
    override val bannerIds: List<Int> = listOf(10508)

    /**
     * Stays ADD until readArguments replaces it. It selects the analytics event ids, the button
     * states and whether the subtitle is visible.
     */
    private var registrationType = RegistrationType.ADD
    /**
     * Keyed by radio-button id; holds the last text entered for each vehicle type, so switching
     * types can restore what was typed for the target type.
     */
    private val grzByVehicleType = mutableMapOf<Int, String>()

    private var vehicleNumber: String? = null
    private var vehicleRegion: String? = null
    private var organizationId: Long? = null
    private var transportId: Long? = null
    private var featureEnabled = false
    private var registrationFlow = false
    /**
     * Latest focus state of the number input, sent with the hint analytics and to
     * openAddStsScreen.
     */
    private var grzFocused = false
    /**
     * Makes sure the warning analytics event is logged at most once per presenter.
     */
    private var warningShown = false

    // По дефолту есть машина
    @IdRes
    private var vehicleType: Int = R.id.authAddGrzCarRadioButton

    /**
     * Order matters here. Buttons and subtitle are set and the auto list is installed first, then
     * restoreVehicle may replace the list and text for a prefilled moto or trailer number.
     */
    override fun onFirstViewAttach() {
        // The feature flag is read once, and it only affects updateNextButton, which disables Next
        // whenever the flag is on.
        featureEnabled = featureManager.isEnabled(212)

        setScreenTitle()
        showTitle()
        updateSubtitle()
        updateSubmitButton()
        updateNextButton()
        viewState.setupGrzInput()
        viewState.setupTypeSelector()
        viewState.setGrzItems(GrzLists.autoList())
        restoreVehicle()
        promoBannersProducer.load()
    }

    /**
     * Must run before the first view attach, because onFirstViewAttach reads everything stored
     * here and nothing applies it again later.
     */
    fun readArguments(arguments: Bundle?) {
        registrationType = RegistrationType.fromValue(
            arguments?.getString("argument_type")
        )
        vehicleNumber = arguments?.getString("argument_vehicle_number")
        vehicleRegion = arguments?.getString("argument_vehicle_region")
        // Bundle.getLong returns 0 for a missing key, so takeIf turns 0 into null. A null bundle
        // also gives null.
        transportId = arguments?.getLong("argument_transport_id")
            ?.takeIf { it != 0L }
        organizationId = arguments?.getLong("argument_organization_id")
            ?.takeIf { it != 0L }
        // A missing bundle or a missing key both give false.
        registrationFlow = arguments?.getBoolean(
            "argument_is_registration_flow"
        ) ?: false
    }

    private fun showTitle() {
        viewState.setTitle()
    }

    /**
     * Visible for REGISTRATION, or for ADD when running inside the registration flow.
     */
    private fun updateSubmitButton() {
        viewState.setSubmitButtonVisible(
            registrationType == RegistrationType.REGISTRATION || registrationFlow
        )
    }

    /**
     * Example: ADD with registrationFlow true and the feature off enables Next. ADD outside the
     * flow never enables it, and for REGISTRATION it depends only on the feature flag.
     */
    private fun updateNextButton() {
        when (registrationType) {
            RegistrationType.REGISTRATION -> {
                viewState.setNextButtonEnabled(!featureEnabled)
            }
            RegistrationType.ADD -> {
                viewState.setNextButtonEnabled(registrationFlow && !featureEnabled)
            }
        }
    }

    /**
     * The text depends on registrationFlow, but the subtitle is visible only for ADD, so
     * REGISTRATION hides it whichever text is chosen.
     */
    private fun updateSubtitle() {
        viewState.setSubtitle(
            subtitle = stringProvider.getString(
                if (registrationFlow) {
                    R.string.text_add_grz_subtitle_registration
                } else {
                    R.string.text_add_grz_subtitle
                }
            ),
            isVisible = registrationType == RegistrationType.ADD
        )
    }

    fun onCloseClick() {
        viewState.close()
    }

    /**
     * Besides recolouring the hint, records the focus state for later analytics and navigation.
     */
    fun onFocusChanged(hasFocus: Boolean) {
        grzFocused = hasFocus
        viewState.setHintColor(
            color = ResourcesCompat.getColor(
                resources,
                if (hasFocus) R.color.hint_focused else R.color.text_hint,
                null
            )
        )
    }

    /**
     * An incomplete number only shows the error; nothing is submitted or logged.
     */
    fun onNumberEntered(number: String, isFullNumber: Boolean) {
        if (isFullNumber) {
            submitNumber(number)
        } else {
            viewState.showNumberError()
        }
    }

    fun onWarningShown() {
        if (!warningShown) {
            warningShown = true
            analyticsManager.logEvent(R.string.event_text_RegErrGRZHintShown)
        }
    }

    /**
     * Echoes the number, logs an event chosen by flow type together with the focus flag, then
     * navigates. The router call passes the flow type, number, focus state, organizationId and
     * registrationFlow alongside fixed values.
     */
    private fun submitNumber(number: String) {
        viewState.setGrzText(number)
        when (registrationType) {
            RegistrationType.REGISTRATION -> {
                sendHintAnalytics(R.string.event_text_addcar_adding_CarGRZ_ChangeNumber)
            }
            RegistrationType.ADD -> {
                sendHintAnalytics(R.string.event_text_addcar_ChangeRegNumber)
            }
        }

        navigator.getRegistrationRouter().openAddStsScreen(
            registrationType,
            number,
            grzFocused,
            null,
            organizationId,
            true,
            false,
            registrationFlow
        )
    }

    /**
     * An unknown id throws before any state changes. Example: with car selected and text A123BC,
     * switching to moto stores A123BC under the car id and shows the moto entry, which is null if
     * nothing was typed there. Switching back to car shows A123BC again.
     */
    fun onVehicleTypeChanged(@IdRes id: Int, grz: String) {
        val list = when (id) {
            R.id.authAddGrzMotoRadioButton -> GrzLists.motoList()
            R.id.authAddGrzCarRadioButton -> GrzLists.autoList()
            R.id.authAddGrzTruckRadioButton -> GrzLists.trailerList()
            else -> throw UnsupportedOperationException()
        }

        // Must run before vehicleType is reassigned, or the old text would be stored under the new
        // id.
        grzByVehicleType[vehicleType] = grz
        viewState.setGrzList(id, list)
        viewState.setGrzText(grzByVehicleType[id])
        vehicleType = id
    }

    /**
     * Logs the screen-opening event, chosen by flow type.
     */
    private fun setScreenTitle() {
        analyticsManager.logEvent(
            when (registrationType) {
                RegistrationType.REGISTRATION -> R.string.event_text_addcar
                RegistrationType.ADD -> R.string.event_text_addcar_ChangeRegistration
            }
        )
    }

    /**
     * Needs both number and region, which are joined with a space and parsed. If GrzParser returns
     * no plate type, nothing changes and the car default and auto list from onFirstViewAttach
     * remain. Otherwise the matching type, list and text are applied, and the text is cached for
     * that type.
     */
    private fun restoreVehicle() {
        vehicleNumber?.let { num ->
            vehicleRegion?.let { region ->
                val value = "$num $region"
                GrzParser(value).getPlateType()?.let { type ->
                    val list = when (type) {
                        GrzParser.GrzType.AUTO -> {
                            vehicleType = R.id.authAddGrzCarRadioButton
                            GrzLists.autoList()
                        }
                        GrzParser.GrzType.MOTO -> {
                            vehicleType = R.id.authAddGrzMotoRadioButton
                            GrzLists.motoList()
                        }
                        GrzParser.GrzType.TRAILER -> {
                            vehicleType = R.id.authAddGrzTruckRadioButton
                            GrzLists.trailerList()
                        }
                    }
                    viewState.setGrzList(vehicleType, list)
                    viewState.setGrzText(value)
                    grzByVehicleType[vehicleType] = value
                }
            }
        }
    }

    /**
     * The parameter key comes from a string resource, and its value is the current focus flag.
     */
    private fun sendHintAnalytics(hintEventId: Int) {
        analyticsManager.logEvent(
            eventId = hintEventId,
            params = mapOf(stringProvider.getString(R.string.event_text_addcar_IsInputted) to grzFocused)
        )
    }

    /**
     * Loaded banners are ignored, and each promo callback below returns false without doing
     * anything else.
     */
    override fun onBannersLoaded(bannersData: List<Banner>) {}

    override fun onPromoLinkIntercept(link: String): Boolean = false
    override fun onOpenPromoLink(link: String): Boolean = false
    override fun onSendPromoEvent(url: String): Boolean = false
    override fun onOpenPromoBanner(url: String): Boolean = false
}
