/*
 * Decides where registration goes after the activity starts and keeps the launch extras that it
 * passes on to the next flow. On a fresh start initFromArguments picks one of three routes: the
 * tax-documents screen for a single-flow flavor, a web page fetched for id 441 when that feature
 * is on, or the next flow through openNextScreen. The activity's register and add-docs callbacks
 * come back here and become view commands through Moxy's viewState.
 */
package ru.syredex.android.registration

import analytics.AnalyticsManager
import android.os.Bundle
import features.FeatureManager
import managers.PreferencesManager
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import webview.GetWebViewFeatureDataUseCase
import registrationview.RegistrationView
import util.result.Result2
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.network.response.FeatureDataResponse
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import app.ui.FlavorProvider
import app.ui.handleNotificationArgs
import app.ui.trackSource

class RegistrationPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val featureManager: FeatureManager,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val preferencesManager: PreferencesManager,
    private val flavorProvider: FlavorProvider,
    private val getWebViewFeatureDataUseCase: GetWebViewFeatureDataUseCase,
    private val analyticsManager: AnalyticsManager,
    private val navigator: ScreenNavigator
) : BaseCoroutinePresenter<RegistrationView>(coroutineDispatcherProvider) {

    lateinit var arguments: Bundle
    private var isFeature366Enabled: Boolean = false
    private var isFeature394Enabled: Boolean = false
    private var isFeature386Enabled: Boolean = false

    private var carId: Long? = null
    private var vehicleNumber: String? = null
    private var vehicleRegion: String? = null
    private var isNeedSelectDlTab: Boolean = false

    // Opens the feature's web page when it provides a URL, otherwise continues to the next screen.
    private fun fetchFeatureData() {
        presenterScope.launch {
            // A failure is not shown to the user. It takes the same openNextScreen path as a blank
            // URL, so registration still continues.
            when (val result = getWebViewFeatureDataUseCase(441)) {
                is Result2.Failure -> openNextScreen()
                is Result2.Success -> {
                    val featureData: FeatureDataResponse = result.success
                    val url = featureData.url
                    // isNullOrBlank treats null, an empty string and whitespace-only text alike,
                    // so only a URL with visible characters opens the web page.
                    if (!url.isNullOrBlank()) {
                        navigator.mainRouter.openLink(url)
                    } else {
                        openNextScreen()
                    }
                }
            }
        }
    }

    private fun isFeature441Enabled(): Boolean = featureManager.isEnabled(441)

    /**
     * This is public so the activity can call it when a child screen asks for the next screen. The
     * user-transfer step is requested only while the stored transfer flag is false; once the flag
     * is true, that step is skipped.
     */
    fun openNextScreen() {
        val isUserTransferCompleted = preferencesManager.getBoolean(
            "sp_key_user_transfer_success"
        )
        navigator.registrationRouter.openRegistrationStart(
            !isUserTransferCompleted,
            carId,
            vehicleNumber,
            vehicleRegion,
            isNeedSelectDlTab
        )
    }


    fun onRegisterClicked() = viewState.openMainScreen()

    fun onAddDocsClicked() = viewState.openAddTaxDocs()

    fun initFromArguments(savedInstanceState: Bundle?) {
        // getLong returns 0 when the key is missing or holds null, and takeIf maps 0 to null. So a
        // carId of 42 stays 42, while an absent id becomes null.
        carId = arguments.getLong("extra_car_id").takeIf { it != 0L }
        vehicleNumber = arguments.getString("extra_vehicle_number")
        vehicleRegion = arguments.getString("extra_vehicle_region")
        isNeedSelectDlTab = arguments.getBoolean("extra_is_need_select_dl_tab")
        // A non-null savedInstanceState means the activity is being recreated and the first
        // navigation has already run, so it is not repeated.
        if (savedInstanceState == null) {
            if (flavorProvider.isSingleFlow()) {
                viewState.openAddTaxDocs()
            } else if (isFeature441Enabled()) {
                fetchFeatureData()
            } else {
                openNextScreen()
            }
        }
    }

    /**
     * Moxy calls this once, when the first view attaches, so notification setup and source
     * tracking from the launch extras happen only once per presenter.
     */
    override fun onFirstViewAttach() {
        arguments.handleNotificationArgs(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)
        isFeature366Enabled = featureManager.isEnabled(366)
        isFeature386Enabled = featureManager.isEnabled(386)
        isFeature394Enabled = featureManager.isEnabled(394)
    }

    companion object

}
