package feed.action

import tooltips.Tooltip

/** Feed actions whose rows anchor a tooltip: [viewTag] is the tag the feed looks the row up by. */
enum class InfoAction(val action: String, private val tooltip: Tooltip) {
    ADD_INN("addInn", Tooltip.ADD_INN),
    ADD_DL("fullscreenAddDl", Tooltip.ADD_DL),
    REGISTRATION_GALMELOR("registrationGalmelor", Tooltip.REGISTRATION_GALMELOR);

    val viewTag: String get() = tooltip.viewTag
}
