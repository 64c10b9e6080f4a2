/*
 * Parcelable order kinds, each carrying a lowercase string value: liters or money.
 */
package ru.syredex.android.carbox.meldetro.after_payment.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class OrderType(val value: String): Parcelable {
    LITERS("liters"), MONEY("money")
}
