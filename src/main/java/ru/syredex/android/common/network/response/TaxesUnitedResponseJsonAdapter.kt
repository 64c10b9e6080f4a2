/*
 * Maps between JSON and TaxesUnitedResponse, where the JSON key unitedTaxes feeds the Kotlin
 * property taxes and a Moshi adapter for List<TaxUnited> parses the list. fromJson reads the
 * object key by key, and the list must both appear and be non-null before a response is built.
 * toJson emits that same single key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.TaxUnited

class TaxesUnitedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaxesUnitedResponse>() {

  /**
   * Only the wire name unitedTaxes is matched, so a key spelled taxes counts as unknown and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unitedTaxes")

  private val taxesAdapter: JsonAdapter<List<TaxUnited>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TaxUnited::class.java), emptySet(),
      "taxes")

  override fun fromJson(reader: JsonReader): TaxesUnitedResponse {
    var taxes: List<TaxUnited>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error reports give both the property name taxes and the JSON name unitedTaxes.
        0 -> taxes = taxesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxes",
            "unitedTaxes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Taxes is null here only when no unitedTaxes key appeared at all, because a null value
    // already threw inside the loop.
    return TaxesUnitedResponse(
        taxes = taxes ?: throw Util.missingProperty("taxes", "unitedTaxes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TaxesUnitedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unitedTaxes")
    taxesAdapter.toJson(writer, value.taxes)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TaxesUnitedResponse").append(')')
  }
}
