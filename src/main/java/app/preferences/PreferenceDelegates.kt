/*
 * Property delegates that read and write typed values in a PreferencesProvider's preferences, with
 * every access going straight to the store and no caching. The key is resolved on every get and
 * set. A property without an explicit key is therefore tied to its name: renaming it reads the
 * default instead of the old value.
 */
package app.preferences

import com.squareup.moshi.Moshi
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Delegates below store under [key], or under the property's name when no key is given. */
fun booleanPreference(default: Boolean, key: String? = null): ReadWriteProperty<PreferencesProvider, Boolean> =
    object : ReadWriteProperty<PreferencesProvider, Boolean> {
        override fun getValue(thisRef: PreferencesProvider, property: KProperty<*>): Boolean =
            thisRef.preferences.getBoolean(key ?: property.name, default)

        override fun setValue(thisRef: PreferencesProvider, property: KProperty<*>, value: Boolean) {
            // Each set starts its own edit, so setting two properties makes two separate writes.
            thisRef.preferences.edit().putBoolean(key ?: property.name, value).apply()
        }
    }

fun longPreference(default: Long, key: String? = null): ReadWriteProperty<PreferencesProvider, Long> =
    object : ReadWriteProperty<PreferencesProvider, Long> {
        override fun getValue(thisRef: PreferencesProvider, property: KProperty<*>): Long =
            thisRef.preferences.getLong(key ?: property.name, default)

        override fun setValue(thisRef: PreferencesProvider, property: KProperty<*>, value: Long) {
            thisRef.preferences.edit().putLong(key ?: property.name, value).apply()
        }
    }

fun intPreference(default: Int, key: String? = null): ReadWriteProperty<PreferencesProvider, Int> =
    object : ReadWriteProperty<PreferencesProvider, Int> {
        override fun getValue(thisRef: PreferencesProvider, property: KProperty<*>): Int =
            thisRef.preferences.getInt(key ?: property.name, default)

        override fun setValue(thisRef: PreferencesProvider, property: KProperty<*>, value: Int) {
            thisRef.preferences.edit().putInt(key ?: property.name, value).apply()
        }
    }

/**
 * Unlike the other delegates, this default may be null, so an unset key reads as null unless a
 * default is given.
 */
fun stringPreference(default: String? = null, key: String? = null): ReadWriteProperty<PreferencesProvider, String?> =
    object : ReadWriteProperty<PreferencesProvider, String?> {
        override fun getValue(thisRef: PreferencesProvider, property: KProperty<*>): String? =
            thisRef.preferences.getString(key ?: property.name, default)

        override fun setValue(thisRef: PreferencesProvider, property: KProperty<*>, value: String?) {
            thisRef.preferences.edit().putString(key ?: property.name, value).apply()
        }
    }

/** A stored value that no longer parses reads as [default]. */
inline fun <reified T : Any> jsonPreference(moshi: Moshi, default: T, key: String? = null): ReadWriteProperty<PreferencesProvider, T> {
    // The adapter is looked up once per delegate from T's class alone, so any type arguments of T
    // play no part in it.
    val adapter = moshi.adapter(T::class.java)
    return object : ReadWriteProperty<PreferencesProvider, T> {
        override fun getValue(thisRef: PreferencesProvider, property: KProperty<*>): T {
            // A missing key returns the default without touching the adapter.
            val json = thisRef.preferences.getString(key ?: property.name, null) ?: return default
            // A stored JSON null also parses to null and so reads as the default.
            return runCatching { adapter.fromJson(json) }.getOrNull() ?: default
        }

        override fun setValue(thisRef: PreferencesProvider, property: KProperty<*>, value: T) {
            // The whole value is serialized and replaces whatever was stored under the key.
            thisRef.preferences.edit().putString(key ?: property.name, adapter.toJson(value)).apply()
        }
    }
}
