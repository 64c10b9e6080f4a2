/*
 * Lists the screens known to navigation, each paired with a fixed lowercase string returned by
 * getValue; getEntries exposes the constants as a Kotlin EnumEntries list.
 */
package app.navigation;

public enum ScreenId {
    /**
     * String values do not always follow the constant names: SCREEN_ID_SCAN_QR maps to
     * scan_qr_code, so compare getValue rather than deriving it from name().
     */
    SCREEN_ID_ADD_TAX_DOCS("add_tax_docs"),

    SCREEN_ID_TAX_DETAILS("tax_details"),

    SCREEN_ID_SCAN_QR("scan_qr_code"),

    SCREEN_ID_PAYMENT_SUCCESS("payment_success"),

    SCREEN_ID_PAYMENT_PRE_SUCCESS("payment_pre_success"),

    SCREEN_ID_PAYMENT_ERROR("payment_error"),

    SCREEN_ID_PREPAY("prepay"),

    SCREEN_ID_PAY_BY_UIN("pay_by_uin"),

    SCREEN_ID_PHOTOS("photos"),

    SCREEN_ID_PROFILE_DOCUMENT("profile_document"),

    SCREEN_ID_USER_NOTIFICATIONS("user_notifications"),

    SCREEN_ID_APP_NOTIFICATION_SETTINGS("app_notification_settings"),

    SCREEN_ID_APP_HIBERNATION_SETTINGS("app_hibernation_settings"),

    SCREEN_ID_FINES_REGISTRATION("fines_registration"),

    SCREEN_ID_ADD_DRIVER_LICENSE("add_driver_license"),

    SCREEN_ID_ADD_ORGANIZATION("add_organization"),

    SCREEN_ID_ADD_CAR("add_car"),

    SCREEN_ID_FINE_LIST("fine_list"),

    SCREEN_ID_FINE_DETAILS("fine_details"),

    SCREEN_ID_MOVE_TO_PAID("move_to_paid"),

    SCREEN_ID_OTHER_HELPS("other_helps");

    private final String value;

    ScreenId(String value) {
        this.value = value;
    }

    /**
     * Built once after all constants exist, in declaration order, so getEntries returns the same
     * list on each call.
     */
    private static final kotlin.enums.EnumEntries<ScreenId> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<ScreenId> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
