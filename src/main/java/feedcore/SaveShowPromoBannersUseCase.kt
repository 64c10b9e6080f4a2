/*
 * Stores the shown ids as one comma-separated string, and each save merges the new ids into it.
 */
package feedcore

import managers.PreferencesManager

/** Remembers the ids of promo banners the feed has shown. */
class SaveShowPromoBannersUseCase(private val preferencesManager: PreferencesManager) {

    fun save(bannerIds: List<Int>) {
        // Blank parts are dropped, so an empty stored string gives an empty set. The set drops
        // duplicates and keeps order: stored "3,5" plus [5, 7] saves "3,5,7".
        val shown = preferencesManager.getString(KEY_SHOWN_PROMO_BANNERS)
            .split(',')
            .filter { it.isNotBlank() }
            .toMutableSet()
        bannerIds.mapTo(shown) { it.toString() }
        preferencesManager.putString(KEY_SHOWN_PROMO_BANNERS, shown.joinToString(","))
    }

    private companion object {
        const val KEY_SHOWN_PROMO_BANNERS = "pref_shown_promo_banners"
    }
}
