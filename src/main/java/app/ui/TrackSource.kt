package app.ui

import analytics.AnalyticsManager
import android.os.Bundle
import ru.syredex.android.R

/**
 * Logs the screen's opening source when the arguments carry one under "extra_source".
 */
fun Bundle?.trackSource(analyticsManager: AnalyticsManager) {
    val source = this?.getString("extra_source") ?: return
    analyticsManager.logEvent(R.string.event_screen_source, mapOf("source" to source))
}
