/*
 * Parses and writes UserHashResponse as a JSON object whose hash key holds a string, read through
 * Moshi's String adapter. fromJson requires that key with a non-null value and ignores any other
 * keys. toJson writes only the hash key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserHashResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserHashResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("hash")

  private val hashAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  override fun fromJson(reader: JsonReader): UserHashResponse {
    var hash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty string passes, since only null is rejected here.
        0 -> hash = hashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserHashResponse(
        hash = hash ?: throw Util.missingProperty("hash", "hash", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserHashResponse?) {
    // A null response is refused instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hash")
    hashAdapter.toJson(writer, value.hash)
    writer.endObject()
  }

  /**
   * The capacity 38 equals the text's length: 21 characters for the prefix with its parenthesis,
   * 16 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserHashResponse").append(')')
  }
}
