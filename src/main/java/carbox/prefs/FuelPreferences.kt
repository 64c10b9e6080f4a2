/*
 * Holds fuel-screen settings in the private SharedPreferences file "gas_stations", and
 * getPreferences hands that file out through PreferencesProvider. The chosen filter and the camera
 * position are stored as JSON through Moshi. Several flags have a default of false, and a tank
 * value defaults to DEFAULT_TANK_VALUE. Every property is a delegate from app.preferences.
 */
package carbox.prefs

import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferencesProvider
import app.preferences.booleanPreference
import app.preferences.jsonPreference
import app.preferences.longPreference
import com.squareup.moshi.Moshi
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.common.entities.location.CarBoxCameraPosition

class FuelPreferences(
    context: Context,
    moshi: Moshi
) : FuelPreferencesApi, PreferencesProvider {

    companion object {
        private const val DEFAULT_TANK_VALUE = 60_000L
        private const val DEFAULT_TANK_VALUE_KEY = "pref_full_tank_value"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("gas_stations", Context.MODE_PRIVATE)

    override var selectedFilter: Filter by jsonPreference(moshi, Filter())
    override var cameraPosition: CarBoxCameraPosition by jsonPreference(moshi, CarBoxCameraPosition.createDefault())
    override var isQuizVisited: Boolean by booleanPreference(false)
    override var isOnboardingStoryShown: Boolean by booleanPreference(false)
    override var isOnboardingShown: Boolean by booleanPreference(false)
    override var isAddCardProcessPassed: Boolean by booleanPreference(false)
    override var isDiscountBannerClicked: Boolean by booleanPreference(false)
    /**
     * This property has no override modifier, so it belongs only to this class and not to
     * FuelPreferencesApi. It is also the only property given an explicit key.
     */
    var defaultTankValue: Long by longPreference(DEFAULT_TANK_VALUE, DEFAULT_TANK_VALUE_KEY)

    override fun getPreferences(): SharedPreferences = prefs
}
