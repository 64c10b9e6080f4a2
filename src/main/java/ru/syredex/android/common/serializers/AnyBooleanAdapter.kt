/*
 * Decodes a Boolean sent as a boolean, number or string token. Any other token is skipped and read
 * as false.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class AnyBooleanAdapter {

	@FromJson
	@AnyBoolean
	fun fromJson(reader: JsonReader): Boolean {
		return when (reader.peek()) {
			JsonReader.Token.BOOLEAN -> reader.nextBoolean()
			JsonReader.Token.NUMBER -> reader.nextInt() == 1
			// Only the exact text "1" is true, so "true" or "yes" gives false.
			JsonReader.Token.STRING -> reader.nextString() == "1"
			else -> reader.skipValue().run { false }
		}
	}

	@ToJson
	fun toJson(@AnyBoolean value: Boolean) = value

}
