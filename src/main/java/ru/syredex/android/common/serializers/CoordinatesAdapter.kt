/*
 * Converts between a "longitude latitude" string and a LatLng. fromJson returns null for empty,
 * "null", unparsable or zero-coordinate input, and toJson writes the same order back, or an empty
 * string.
 */
package ru.syredex.android.common.serializers

import com.google.android.gms.maps.model.LatLng

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class CoordinatesAdapter {

	@FromJson
	@Coordinates
	fun fromJson(reader: JsonReader): LatLng? {
		return try {
			val coords = reader.nextString()
			if (coords.isNotEmpty() && coords != "null") {
				// Incoming order is "longitude latitude"
				coords.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.let {
					// For "37.6 55.7" the parts are [37.6, 55.7], giving latitude 55.7 and
					// longitude 37.6.
					LatLng(it[1].toDouble(), it[0].toDouble())
				}.run {
					// A point with either coordinate exactly 0 is treated as absent.
					if (latitude != .0 && longitude != .0) this else null
				}
			} else null
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
	}

	@ToJson
	fun toJson(@Coordinates value: LatLng?): String {
		return value?.run { "$longitude $latitude" } ?: ""
	}

}
