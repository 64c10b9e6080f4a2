/*
 * Reads a Long only from a JSON string and writes it back as a string.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class StringToLongAdapter {

	@FromJson
	@StringToLong
	fun fromJson(reader: JsonReader): Long {
		return when (reader.peek()) {
			// Unparsable text such as "12a", and any non-string token including a bare number,
			// ends as 0.
			JsonReader.Token.STRING -> reader.nextString().toLongOrNull()
			else -> {
				reader.skipValue()
				null
			}
		} ?: 0
	}

	@ToJson
	fun toJson(@StringToLong value: Long): String {
		return value.toString()
	}
}
