/*
 * Tax document kinds, each paired with a string value and parcelable between screens.
 */
package ru.syredex.android.taxes.add

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TaxDocType(val value: String) : Parcelable {
    INN("inn"),
    PASSPORT("passport"),
    SNILS("snils"),
    UIN("uin");

    companion object {

        /**
         * A null or unknown string gives null, and matching is case-sensitive.
         */
        fun fromValue(type: String?) = entries.firstOrNull { item -> item.value == type }
    }
}
