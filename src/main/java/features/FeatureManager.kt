package features

import managers.PreferencesManager
import ru.syredex.android.common.entities.Feature

/**
 * Feature flags from the server's features answer, kept in preferences as the enabled ids, so a
 * flag stays as last received until the next answer is saved.
 */
class FeatureManager(
    private val preferencesManager: PreferencesManager,
) {

    @Volatile
    private var enabledIds: Set<Int>? = null

    @Synchronized
    fun saveFeatures(features: List<Feature>) {
        val ids = features.filter { it.isEnabled }.map { it.id }.toSet()
        preferencesManager.putString(KEY_ENABLED_FEATURES, ids.joinToString(","))
        enabledIds = ids
    }

    fun isEnabled(id: Int): Boolean =
        id in (enabledIds ?: synchronized(this) { enabledIds ?: readEnabledIds().also { enabledIds = it } })

    private fun readEnabledIds(): Set<Int> =
        preferencesManager.getString(KEY_ENABLED_FEATURES)
            .split(',')
            .mapNotNull { it.toIntOrNull() }
            .toSet()

    private companion object {
        const val KEY_ENABLED_FEATURES = "pref_enabled_features"
    }
}
