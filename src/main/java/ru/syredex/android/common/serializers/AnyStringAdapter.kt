/*
 * Decodes a String from a boolean, number or string token. Any other token is skipped and becomes
 * an empty string.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class AnyStringAdapter {

	@FromJson
	@AnyString
	fun fromJson(reader: JsonReader): String {
		return when (reader.peek()) {
			JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
			// nextLong makes a fractional number such as 1.5 fail rather than be truncated.
			JsonReader.Token.NUMBER -> reader.nextLong().toString()
			JsonReader.Token.STRING -> reader.nextString()
			else -> reader.skipValue().run { "" }
		}
	}

	@ToJson
	fun toJson(@AnyString value: String) = value

}
