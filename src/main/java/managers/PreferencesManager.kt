/*
 * Wraps one app-private SharedPreferences file with typed getters, setters and a change stream.
 * Absent keys read as the default, which is false or 0 unless the caller passes another value.
 * Writes use apply, so reads see them at once and the disk save happens in the background.
 */
package managers

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable

class PreferencesManager(context: Context) {

    /**
     * The file name, packageName plus "_preferences", is the one PreferenceManager's default
     * shared preferences use, so both read the same values.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    /**
     * An absent key reads as "".
     */
    fun getString(key: String): String = preferences.getString(key, null) ?: ""

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Emits the key each time its stored value changes; nothing is emitted on subscribe.
     */
    fun observe(key: String): Observable<String> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) emitter.onNext(key)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Disposing the subscription unregisters that subscriber's own listener; each subscription
        // registers a separate one.
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
