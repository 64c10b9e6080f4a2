/*
 * Converts ZenraTroRequest to and from a JSON object with one string field, policyNumber. fromJson
 * matches each key against a prebuilt options table, skips unknown fields, and fails if
 * policyNumber is null or absent. toJson writes that field through the same delegated string
 * adapter.
 */
package ru.syredex.android.galmelor.settings.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZenraTroRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ZenraTroRequest>() {
  /**
   * selectName returns index 0 for policyNumber and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("policyNumber")
  private val stringAdapter: JsonAdapter<String> = 
      moshi.adapter(String::class.java, emptySet(), "policyNumber")
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ZenraTroRequest").append(')')
      }
  override fun fromJson(reader: JsonReader): ZenraTroRequest {
    var policyNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull rather than being stored.
        0 -> policyNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("policyNumber", "policyNumber", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, policyNumber is still null and a missing-property error is thrown
    // instead of building the object.
    return ZenraTroRequest(policyNumber ?: throw Util.missingProperty("policyNumber", "policyNumber",
        reader))
  }

  override fun toJson(writer: JsonWriter, value: ZenraTroRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("policyNumber")
    stringAdapter.toJson(writer, value.policyNumber)
    writer.endObject()
  }
}
