/*
 * Stores a one-time "app rated" flag and a rate show timestamp in preferences. On the first rating
 * call it marks the app rated, logs the stars and source to analytics, then runs the positive or
 * negative callback depending on the star count.
 */
package app.ui

import managers.PreferencesManager
import android.content.Context
import ru.syredex.android.R
import ru.syredex.android.common.app.App

object AppRateManager {

    private val prefs: PreferencesManager = App.appComponent().preferences()

    private val highRatingRange = 4..5
    private val lowRatingRange = 1..3

    fun isRated() = prefs.getBoolean("sp_key_app_is_rated", false)

    /**
     * Returns 0 when no time has been stored.
     */
    fun getRateShowTime() = prefs.getLong("sp_key_app_rate_show_time", 0L)

    fun isHighRating(rate: Int): Boolean {
        // Only 4 and 5 count as high. 3 falls in the low range, and 0 or 6 fall outside both
        // ranges, so all of them take the negative branch.
        return rate !in lowRatingRange && rate in highRatingRange
    }

    fun askForRating(
        stars: Int,
        from: RateSource,
        positiveRateAction: () -> Unit,
        negativeRateAction: () -> Unit
    ) {
        if (!isRated()) {
            // The flag is saved before logging and callbacks, so every later call returns at once,
            // even if a callback throws.
            setRated(true)
            showRateDialog(stars, from)
            if (isHighRating(stars)) {
                positiveRateAction()
            } else {
                negativeRateAction()
            }
        }
    }

    fun setRated(isRated: Boolean) {
        prefs.putBoolean("sp_key_app_is_rated", isRated)
    }

    fun setRateShowTime(millis: Long) {
        prefs.putLong("sp_key_app_rate_show_time", millis)
    }

    /**
     * No dialog is built here; the stars and the source value are only sent as an analytics event.
     */
    fun showRateDialog(stars: Int, from: RateSource) {
        val context: Context = App.appComponent().context()
        App.appComponent().analyticsManager().logEvent(
            R.string.rate_dialog_info,
            mapOf(
                context.getString(R.string.rate_dialog_info_stars) to stars,
                context.getString(R.string.rate_dialog_info_from) to from.value
            )
        )
    }

    enum class RateSource(val value: String) {
        HELP("help"),
        FINES_LIST("fines_list"),
        PAYMENT_SUCCESS("payment_success")
    }
}
