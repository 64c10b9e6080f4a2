package viewobject

import analytics.AnalyticsManager

/**
 * Logs that a banner card was shown: its [CardIdentity.event] with the analytics [value], the
 * [labelText] and [labelParams] (and the [position] when known). Cards without an event log nothing.
 */
fun setupBannerAnalytics(
    analytics: AnalyticsManager,
    item: CardIdentity,
    position: Int?,
    value: String?,
    labelText: String?,
    labelParams: Map<String, String>
) {
    val event = item.event ?: return
    val params = mutableMapOf<String, Any?>("value" to value, "label" to labelText)
    params.putAll(labelParams)
    position?.let { params["position"] = it }
    analytics.logEvent(event, params)
}
