/*
 * Persists the last known location in the private "geo_location" shared preferences and keeps an
 * in-memory copy of it. Latitude and longitude are stored as strings and time as a long, and they
 * are parsed back into LocationData on read.
 */
package app.location2

import android.content.Context
import android.content.SharedPreferences
import app.preferences.intPreference
import app.preferences.longPreference
import app.preferences.stringPreference
import app.preferences.PreferencesProvider
import ru.syredex.android.common.entities.location.LocationData

class SharedLocationStorage (
    context: Context
) : LocationHolder, PreferencesProvider {

    private var latitude: String? by stringPreference()

    private var longitude: String? by stringPreference()

    private var time: Long by longPreference(0L)

    private var cachedLocation: LocationData? = null

    /**
     * The parsed result is cached on first read. A null result leaves the cache empty, so reads
     * keep re-parsing the stored values until a location is set.
     */
    override var location: LocationData?
        get() = cachedLocation ?: readLocation().also { cachedLocation = it }
        set(value) {
            cachedLocation = value
            latitude = value?.latitude.toString()
            longitude = value?.longitude.toString()
            time = value?.time ?: 0
        }

    override var status: Int by intPreference(0, "numbersOfDenialsPermissionsForever")

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "geo_location",
        Context.MODE_PRIVATE
    )

    override fun getPreferences(): SharedPreferences = sharedPreferences


    private fun readLocation(): LocationData? {
        val latitudeValue = latitude?.toDoubleOrNull()
        val longitudeValue = longitude?.toDoubleOrNull()
        // A stored time of 0 means no timestamp. For example, "55.7", "37.6" and 0 give
        // LocationData(55.7, 37.6, null).
        val timeValue = if (time == 0L) null else time
        return if (latitudeValue != null && longitudeValue != null) LocationData(latitudeValue, longitudeValue, timeValue) else null
    }

    private companion object
}
