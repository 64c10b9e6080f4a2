package gasstations

import carbox.prefs.FuelPreferencesApi

/** Whether the gas station onboarding was shown, after which the station list opens directly. */
class GasStationsDiskStorage(private val preferences: FuelPreferencesApi) {

    fun isCached(): Boolean = preferences.isOnboardingShown

    fun setCached(cached: Boolean) {
        preferences.isOnboardingShown = cached
    }
}
