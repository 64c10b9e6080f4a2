package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * JsonAdapter для типа {@link Long}. Если приходящее значение не является числом,
 * то оно возвращается как {@code 0}
 */
class NullToLongAdapter {

	@FromJson
	@NullToLong
	fun fromJson(reader: JsonReader): Long {
		// Numeric strings such as "5" still give 0.
		return if (reader.peek() == JsonReader.Token.NUMBER) {
			// Fractional values like 1.5 make nextLong throw.
			reader.nextLong()
		} else {
			reader.skipValue()
			0
		}
	}

	@ToJson
	fun toJson(@NullToLong value: Long) = value

}
