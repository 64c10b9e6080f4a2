package tooltips

enum class Tooltip {
    NEW_PROFILE,
    INSURANCE,
    FINANCE,
    FINES,
    ADD_INN,
    ADD_DL,
    REGISTRATION_GALMELOR,
    SERVICES;

    /** Tag of the feed view a tooltip of this type anchors to. */
    val viewTag: String get() = name
}
