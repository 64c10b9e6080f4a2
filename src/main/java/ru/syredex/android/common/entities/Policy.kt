/*
 * Holds a policy record linked to a car through carId, which lands in transportId. It is read from
 * JSON and made Parcelable along with its images.
 */
package ru.syredex.android.common.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Policy(
    @Json(name = "id") val policyId: Long,
    @Json(name = "carId") val transportId: Long,
    @Json(name = "status") val status: Int,
    @Json(name = "series") val series: String,
    @Json(name = "number") val number: String,
    @Json(name = "beginDate") val beginDate: String,
    @Json(name = "endDate") val endDate: String,
    @Json(name = "companyName") val companyName: String,
    @Json(name = "companyLogoUrl") val companyLogoUrl: String,
    @Json(name = "images") val images: List<Image> = emptyList(),
) : Parcelable {

    /**
     * Each image defaults to id 0 and an empty url when the JSON omits them.
     */
    @Parcelize
    data class Image(
        @Json(name = "id") val id: Long = 0,
        @Json(name = "url") val url: String = "",
    ) : Parcelable
}
