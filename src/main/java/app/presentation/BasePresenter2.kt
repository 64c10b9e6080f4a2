package app.presentation

import features.FeatureManager
import managers.PreferencesManager

/**
 * The server's switches of the in-app update: the flexible flow (feature 10010) and a running
 * version it marks stale (feature 10011), which must update at once.
 */
abstract class BasePresenter2(
    protected val preferencesManager: PreferencesManager,
    protected val featureManager: FeatureManager,
) {

    protected fun isApplicationStaled(): Boolean = featureManager.isEnabled(FEATURE_STALE_VERSION)

    protected fun isFlexibleUpdateEnabled(): Boolean = featureManager.isEnabled(FEATURE_FLEXIBLE_UPDATE)

    private companion object {
        const val FEATURE_FLEXIBLE_UPDATE = 10010
        const val FEATURE_STALE_VERSION = 10011
    }
}
