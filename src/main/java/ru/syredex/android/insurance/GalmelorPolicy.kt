/*
 * Moshi model of one policy item. vehiclePlate, series, number and source are required strings,
 * and every other field may be null. toEntity converts the item into the PolicyDto used elsewhere,
 * binding it to a transport id.
 */
package ru.syredex.android.insurance

import app.policy.data.GalmelorPolicyEntity as PolicyDto
import app.ui.DateFormatter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmelorPolicy(
	@Json(name = "vehiclePlate")
	val vehiclePlate: String,

	@Json(name = "series")
	val series: String,

	@Json(name = "number")
	val number: String,

	@Json(name = "source")
	val source: String,

	@Json(name = "rsaId")
	val rsaId: Long?,

	@Json(name = "offerId")
	val offerId: Long?,

	@Json(name = "status")
	val status: String?,

	@Json(name = "startDate")
	val startDate: String?,

	@Json(name = "expirationDate")
	val expirationDate: String?,

	@Json(name = "companyId")
	val companyId: Long?,

	@Json(name = "companyName")
	val companyName: String?,

	@Json(name = "companyLogo")
	val companyLogoUrl: String?,

    @Json(name = "downloadUrl")
    val downloadUrl: String?,

    @Json(name = "previewUrl")
    val previewUrl: String?
) {
	/**
	 * Copies fields to PolicyDto under the given transportId; vehiclePlate, offerId and companyId
	 * are not carried over. Both dates are parsed with the pattern yyyy-MM-dd and stored as the
	 * parsed result's time value. When parse gives null, the DTO date stays null.
	 */
	fun toEntity(transportId: Long): PolicyDto =
		PolicyDto(
			transportId = transportId,
		    rsaId = rsaId,
            status = status,
			source = source,
			series = series,
			number = number,
			startDate = DateFormatter.parse(startDate, "yyyy-MM-dd")?.time,
			expirationDate = DateFormatter.parse(expirationDate, "yyyy-MM-dd")?.time,
			companyName = companyName,
			companyLogoUrl = companyLogoUrl,
			downloadUrl = downloadUrl,
            previewUrl = previewUrl
		)

	// Compares by reference only
	override fun equals(other: Any?): Boolean = super.equals(other)
}
