/*
 * Looks up an organization linked to a car by its id, shows it for the user to confirm, and adds
 * it when they do; otherwise the screen moves straight on to the next step. `readArguments` fills
 * the fields that `onFirstViewAttach` and everything after it read, so it must run before the view
 * attaches. A found organization, a missing one and a successful add all end in `proceedByType`.
 * That method either closes this screen and opens driver-licence entry for registration, or asks
 * the view to finish the addition.
 */
package ru.syredex.android.registration.inner.organization.bycar

import addorganization.AddOrganizationUseCase
import analytics.AnalyticsManager
import android.os.Bundle
import carorganization.GetOrganizationByCarUseCase
import moxy.InjectViewState
import app.navigation.ScreenNavigator
import organizationbycar.GetOrganizationByCarView
import app.format.StringProvider
import ru.syredex.android.R
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.registration.RegistrationActivity.FlowType

@InjectViewState
class GetOrganizationByCarPresenter(
    private val addOrganizationUseCase: AddOrganizationUseCase,
    private val getOrganizationByCarUseCase: GetOrganizationByCarUseCase,
    private val analyticsManager: AnalyticsManager,
    private val navigator: ScreenNavigator,
    private val stringProvider: StringProvider
) : BasePresenter<GetOrganizationByCarView>() {

    /**
     * Stays 0 when the arguments carry no bundle, and is then passed on as is to the lookup and to
     * the next screen.
     */
    private var carId: Long = 0
    private var registrationType = FlowType.ADD
    private var openNotificationSettings = false
    private var isAddOrganization = false
    /**
     * Assigned only when the lookup returns a non-null organization, so `onAddOrganizationClick`
     * must not run before that content is shown, or reading it throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var organization: Organization

    fun onAddOrganizationClick() {

        logEvent(R.string.analytics_company_add_event)

        val organizationParams = AddOrganizationUseCase.AddOrganizationRequest(
            organizationType = organization.type,
            name = organization.name,
            inn = organization.inn,
            kpp = organization.kpp,
            ogrn = organization.ogrn
        )

        // After the add succeeds, the flow continues exactly as it would if no organization had
        // been found.
        interact(addOrganizationUseCase, organizationParams) {
            onSuccess {
                proceedByType()
            }
        }
    }

    fun readArguments(bundle: Bundle?) {
        // With a null bundle, both Booleans fall back to false and the id falls back to 0.
        carId = bundle?.getLong("argument_car_id") ?: 0L
        registrationType = FlowType.fromValue(bundle?.getString("argument_type"))
        openNotificationSettings = bundle?.getBoolean("argument_open_notification_settings") ?: false
        isAddOrganization = bundle?.getBoolean("argument_is_add_organization") ?: false
    }

    override fun onFirstViewAttach() {

        logEvent(R.string.analytics_company_search_screen_event)
        loadOrganizationByCar()
    }

    private fun loadOrganizationByCar() {

        interact(getOrganizationByCarUseCase, carId) {

            onStart(false) {
                viewState.showLoading()
            }
            onSuccess(false) {

                val organization = it.organization

                // Only a non-null organization is stored and displayed; a null organization and
                // the not-found case both skip the screen through `proceedByType`.
                if (organization != null) {

                    this@GetOrganizationByCarPresenter.organization = organization
                    viewState.showOrganization(
                        it.passportSeries.orEmpty(),
                        it.passportNumber.orEmpty(),
                        it.organizationOption
                    )
                    viewState.hideLoading()
                    viewState.showContent()
                } else {
                    proceedByType()
                }
            }
            notFound(false) {
                proceedByType()
            }
        }
    }

    private fun proceedByType() {
        // Flow types other than `REGISTRATION` and `ADD` do nothing, so the screen stays as it is.
        when(registrationType){
            FlowType.REGISTRATION-> {
                openRegistration(isAddOrganization, carId)
            }
            FlowType.ADD -> {
                viewState.completeAddition(
                    carId = carId,
                    openNotificationSettings = openNotificationSettings
                )
            }

            else -> {
            }
        }
    }

    private fun openRegistration(hideOldSts: Boolean, carId: Long) {
        // The current screen is closed before the driver-licence screen opens. The
        // `isAddOrganization` argument arrives here as `hideOldSts`.
        viewState.closeScreen()
        navigator.registrationRouter.openAddDriverLicenseScreen(
            FlowType.REGISTRATION,
            stringProvider.getString(R.string.title_for_new_car),
            hideOldSts,
            true,
            carId,
            false
        )
    }

    private fun logEvent(eventResId: Int) =
        analyticsManager.logEvent(eventResId)
}
