/*
 * Names the payment flow read from JSON. PARTIAL is the only name the enum accepts.
 */
package ru.syredex.android.taxes.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxPaymentFlow(
    @Json(name = "name") val name: Name,
) : Parcelable {

    enum class Name {
        PARTIAL,
    }
}
