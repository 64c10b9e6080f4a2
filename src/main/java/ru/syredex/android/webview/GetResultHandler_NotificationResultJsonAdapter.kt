/*
 * Moshi adapter for NotificationResult with a single required boolean key, isEnable. Reading skips
 * every other key, and writing emits an object holding only isEnable.
 */
package ru.syredex.android.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetResultHandler_NotificationResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetResultHandler.NotificationResult>() {
  /**
   * Index 0 here means the key is isEnable, and -1 means the key is not in the list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isEnable")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnable")

  override fun toString(): String = "GeneratedJsonAdapter(GetResultHandler.NotificationResult)"

  override fun fromJson(reader: JsonReader): GetResultHandler.NotificationResult {
    // Stays null until isEnable is seen, so an absent key can be detected after the loop.
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for isEnable throws rather than being taken as false.
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnable", "isEnable",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {} or {"other":1} reaches this point with enabled still null and throws a
    // missing-property error.
    return GetResultHandler.NotificationResult(
      isEnable = enabled ?: throw Util.missingProperty("isEnable", "isEnable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetResultHandler.NotificationResult?) {
    // A null value throws; callers needing nulls must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnable")
    booleanAdapter.toJson(writer, value_.isEnable)
    writer.endObject()
  }
}
