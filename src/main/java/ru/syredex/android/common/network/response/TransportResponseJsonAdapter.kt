/*
 * Converts TransportResponse to and from a JSON object whose car key holds a Transport, which the
 * Transport adapter from the given Moshi parses. fromJson accepts the keys in any order and
 * ignores unknown ones, but car must be present and non-null. toJson writes the car key only.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.Transport

class TransportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransportResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("car")

  private val transportAdapter: JsonAdapter<Transport> = moshi.adapter(Transport::class.java,
      emptySet(), "transport")

  override fun fromJson(reader: JsonReader): TransportResponse {
    var transport: Transport? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // With input {"car": null} this throws before the loop goes on, while {"other": 1} falls
        // to the -1 branch and is skipped.
        0 -> transport = transportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transport",
            "car", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The error thrown here includes the reader's current path.
    return TransportResponse(
        transport = transport ?: throw Util.missingProperty("transport", "car", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TransportResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("car")
    transportAdapter.toJson(writer, value.transport)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TransportResponse").append(')')
  }
}
