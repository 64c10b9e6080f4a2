package ru.syredex.android.taxes.add.uin

import analytics.AnalyticsManager
import android.os.Bundle
import app.format.StringProvider
import app.navigation.ScreenNavigator
import app.ui.TermsOfUseManager
import app.uin.UinView
import camera.CameraServiceManager
import core.SystemClockProvider
import coroutine.CoroutineDispatcherProvider
import features.FeatureManager
import ru.syredex.android.R
import ru.syredex.android.uin.RenbeLixPresenter
import uin.NumberModel

/** The UIN entry form of the tax documents screen; [initArguments] must run before the first attach. */
class AddByUinPresenter(
    model: NumberModel,
    termsOfUseManager: TermsOfUseManager,
    analyticsManager: AnalyticsManager,
    systemClockProvider: SystemClockProvider,
    featureManager: FeatureManager,
    commonNavigator: ScreenNavigator.MainRouter,
    cameraServiceManager: CameraServiceManager,
    stringProvider: StringProvider,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : RenbeLixPresenter<UinView>(
    model,
    termsOfUseManager,
    analyticsManager,
    systemClockProvider,
    featureManager,
    commonNavigator,
    cameraServiceManager,
    stringProvider,
    coroutineDispatcherProvider,
) {

    private var isFromTaxDocs = false

    fun initArguments(bundle: Bundle) {
        isFromTaxDocs = bundle.getBoolean(ARGUMENT_IS_FROM_TAX_DOCS)
    }

    override fun trackScreenShown() {
        if (isFromTaxDocs) {
            analyticsManager.logEvent(R.string.analytics_event_uin_screen_shown, mapOf(PARAM_SOURCE to SOURCE_TAX_DOCS))
        } else {
            super.trackScreenShown()
        }
    }

    fun onUinLengthChanged(length: Int) {
        viewState.clearErrors()
    }

    fun onUinSubmitted(uin: String) {
        checkUin(uin.trim())
    }

    fun onQrScanClick() {
        onContinueClick()
    }

    fun onCameraPermissionGranted() {
        onContinueClick()
    }

    fun onCameraPermissionDenied() {
        onCancelClick()
    }

    private companion object {
        const val ARGUMENT_IS_FROM_TAX_DOCS = "argument_is_from_tax_docs"
        const val PARAM_SOURCE = "source"
        const val SOURCE_TAX_DOCS = "tax_docs"
    }
}
