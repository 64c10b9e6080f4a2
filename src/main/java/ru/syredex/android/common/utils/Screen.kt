package ru.syredex.android.common.utils

/** value is the appScreen name the backend knows the screen by. */
enum class Screen(val value: String) {
    WIDGET_LIST("widgetList"),
    FINE_LIST("fineList"),
    TAX_LIST("taxList"),
}
