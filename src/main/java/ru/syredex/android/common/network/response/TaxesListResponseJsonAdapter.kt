/*
 * Converts between JSON objects and TaxesListResponse, and hands the list itself to a Moshi
 * adapter for List<Tax>. fromJson walks every key of the object, keeps the value of taxes and
 * skips all others. It builds the response only if that key appeared with a non-null value. toJson
 * writes an object that holds just the taxes key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Tax

class TaxesListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaxesListResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("taxes")

  private val taxesAdapter: JsonAdapter<List<Tax>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tax::class.java), emptySet(),
      "taxes")

  override fun fromJson(reader: JsonReader): TaxesListResponse {
    var taxes: List<Tax>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated taxes key overwrites the earlier list, and an explicit null fails at once
        // instead of being stored.
        0 -> taxes = taxesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxes", "taxes",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {} the loop ends with taxes still null, so this throws, while [] gives an empty
    // list.
    return TaxesListResponse(
        taxes = taxes ?: throw Util.missingProperty("taxes", "taxes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TaxesListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("taxes")
    taxesAdapter.toJson(writer, value.taxes)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TaxesListResponse").append(')')
  }
}
