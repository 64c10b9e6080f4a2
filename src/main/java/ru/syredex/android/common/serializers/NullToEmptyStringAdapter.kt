/*
 * Reads a String and turns a JSON null into an empty string. Writing passes the value through
 * unchanged.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class NullToEmptyStringAdapter {

	@FromJson
	@NullToEmptyString
	fun fromJson(reader: JsonReader): String {
		val string = if (reader.peek() == JsonReader.Token.NULL) {
			// nextNull consumes the null token so the reader moves on to the next value.
			reader.nextNull<String?>()
		} else {
			reader.nextString()
		}
		return string ?: ""
	}

	@ToJson
	fun toJson(@NullToEmptyString value: String): String {
		return value
	}

}
