/*
 * Moshi adapter for HibernationStatusResult. It reads an object by matching each key against a
 * fixed option list, skips unknown keys and requires both booleans. It writes both keys in a fixed
 * order, and one boolean adapter serves both fields.
 */
package ru.syredex.android.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetResultHandler_HibernationStatusResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetResultHandler.HibernationStatusResult>() {
  /**
   * selectName returns an index into this list: 0 for isAvailable, 1 for isDisable and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isAvailable", "isDisable")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAvailable")

  override fun toString(): String = "GeneratedJsonAdapter(GetResultHandler.HibernationStatusResult)"

  override fun fromJson(reader: JsonReader): GetResultHandler.HibernationStatusResult {
    // Nullable locals let a key that never appeared be told apart from an explicit false.
    var available: Boolean? = null
    var disable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here instead of falling back to false.
        0 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable",
            "isAvailable", reader)
        1 -> disable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisable", "isDisable",
            reader)
        -1 -> {
          // Unknown keys are consumed together with their values, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only after the whole object is read; for example
    // {"isAvailable":true} throws for isDisable.
    return GetResultHandler.HibernationStatusResult(
      isAvailable = available ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
      isDisable = disable ?: throw Util.missingProperty("isDisable", "isDisable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetResultHandler.HibernationStatusResult?) {
    // A null value throws unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isAvailable")
    booleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("isDisable")
    booleanAdapter.toJson(writer, value_.isDisable)
    writer.endObject()
  }
}
