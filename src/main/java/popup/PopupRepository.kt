/*
 * Keeps two JSON lists in preferences: one popup list for all screens, and the ids already shown.
 * Each write reads the whole list, changes it in memory and writes all of it back.
 */
package popup

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import managers.PreferencesManager
import popupdata.ScreenPopupEntity

/** Popups per screen and the ids already shown, kept in preferences as JSON. */
class PopupRepository(
    private val preferencesManager: PreferencesManager,
    private val moshi: Moshi,
) {
    private val popupsAdapter = moshi.adapter<List<ScreenPopupEntity>>(
        Types.newParameterizedType(List::class.java, ScreenPopupEntity::class.java)
    )
    private val idsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java)
    )

    fun popups(): List<ScreenPopupEntity> = read(KEY_POPUPS, popupsAdapter)

    /** Replaces the stored popups of [screen] with [popups]. */
    fun replace(screen: String, popups: List<ScreenPopupEntity>) {
        // Entries of other screens keep their order and the new popups go after them. For example,
        // stored [A main, B fines] replaced for main with [C] becomes [B, C].
        val kept = popups().filter { it.screen != screen }
        preferencesManager.putString(KEY_POPUPS, popupsAdapter.toJson(kept + popups))
    }

    fun shownIds(): Set<String> = read(KEY_SHOWN_IDS, idsAdapter).toSet()

    fun markShown(id: String) {
        // Adding to a set drops duplicates, so marking the same id twice stores it once.
        preferencesManager.putString(KEY_SHOWN_IDS, idsAdapter.toJson((shownIds() + id).toList()))
    }

    private fun <T> read(key: String, adapter: com.squareup.moshi.JsonAdapter<List<T>>): List<T> {
        val json = preferencesManager.getString(key)
        // Empty text skips parsing. A JSON null parses to null, which orEmpty turns into an empty
        // list.
        return if (json.isEmpty()) emptyList() else adapter.fromJson(json).orEmpty()
    }

    private companion object {
        const val KEY_POPUPS = "pref_screen_popups"
        const val KEY_SHOWN_IDS = "pref_screen_popups_shown"
    }
}
