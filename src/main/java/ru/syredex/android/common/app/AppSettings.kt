package ru.syredex.android.common.app

import features.FeatureManager

/** The app's switches that screens outside the presenters read (`App.get().settings`). */
class AppSettings(private val featureManager: FeatureManager) {

    /** The web page after the splash screen is switched on by the server (feature 441). */
    val showWebViewAfterSplash: Boolean
        get() = featureManager.isEnabled(FEATURE_WEBVIEW)

    private companion object {
        const val FEATURE_WEBVIEW = 441
    }
}
