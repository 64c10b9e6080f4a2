package ru.syredex.android.fines

enum class OffenceType(val value: String) {
    FINE("fine"),
    ORDER("order");

    companion object {

        /**
         * An unknown or empty value reads as FINE.
         */
        fun fromValue(value: String): OffenceType =
            entries.firstOrNull { it.value == value } ?: FINE
    }
}
