/*
 * Parses date strings into epoch milliseconds through the shared parseDate. The non-null variant
 * maps any failure to 0, and the nullable one keeps null. Writing emits the number as text, and a
 * null Long becomes the text "null".
 */
package ru.syredex.android.common.serializers

import app.ui.ignoreError

import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class DateTimeAdapter {

	companion object

	@FromJson
	@DateTime
	fun fromJson(reader: JsonReader): Long = parseDate(reader) ?: 0L

	@FromJson
	@DateTime
	fun fromJsonNullable(reader: JsonReader): Long? = parseDate(reader)

	@ToJson
	fun toJson(@DateTime value: Long): String = value.toString()

	@ToJson
	fun toJsonNullable(@DateTime value: Long?): String = value.toString()

	private fun parseDate(reader: JsonReader): Long? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<Long?>()
		}

		var date: Long? = null
		try {
			val dateStr = reader.nextString()

			var format: DateFormat? = null
			// The string length picks the pattern: 10 means yyyy-MM-dd and 19 means yyyy-MM-dd
			// HH:mm:ss. An empty string leaves format null, so date stays null. Any other length
			// throws into the catch, which also yields null.
			when (dateStr.length) {
				0 -> format = null
				10 -> format = SimpleDateFormat("yyyy-MM-dd", Locale("RU"))
				19 -> format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("RU"))
				else -> throw IOException()
			}

			format?.run { date = parse(dateStr)?.time }
		} catch (e: Exception) {
			ignoreError(e)
		}

		return date
	}

}
