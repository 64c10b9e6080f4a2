package tooltips

enum class Tooltip {
    NEW_PROFILE,
    INSURANCE,
    FINANCE,
    FINES,
    ADD_INN,
    ADD_DL,
    REGISTRATION_GALMELOR,
    SERVICES,
}
