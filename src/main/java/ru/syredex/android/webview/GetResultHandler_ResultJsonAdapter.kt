/*
 * Converts GetResultHandler.Result to and from a JSON object with two required string fields,
 * "action" and "result". fromJson matches keys against the options table, skips any other key and
 * throws if either field is null or absent. toJson writes both fields in a fixed order. One string
 * adapter from the given Moshi instance serves both fields.
 */
package ru.syredex.android.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Адаптер для [GetResultHandler.Result]
 */
class GetResultHandler_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetResultHandler.Result>() {

  /**
   * The order of the names fixes the indexes that selectName returns: "action" is 0 and "result"
   * is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "result")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
  override fun fromJson(reader: JsonReader): GetResultHandler.Result {
    reader.beginObject()
    var action: String? = null
    var result: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, before the missing-property check at the end is
        // reached.
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        1 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // An unknown name gives -1, and skipping both the name and its value keeps the reader on
          // the next key, so {"action":"a","extra":1,"result":"r"} still parses.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, so missingProperty throws; if a key is
    // repeated, its last value wins.
    return GetResultHandler.Result(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetResultHandler.Result?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("result")
    stringAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("GetResultHandler.Result").append(')')
  }
}
