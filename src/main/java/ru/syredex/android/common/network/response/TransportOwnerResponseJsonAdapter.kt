/*
 * Reads and writes TransportOwnerResponse as a JSON object whose carOwner key holds the owner. The
 * TransportOwner adapter obtained from Moshi handles the owner's own fields. Parsing loops over
 * the object's keys, keeps the last carOwner value and discards the rest. It fails if the owner
 * ends up absent or null. Writing needs a non-null response and produces one key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.TransportOwner

class TransportOwnerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransportOwnerResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("carOwner")

  /**
   * This delegate parses the whole nested owner object, so this class never looks at the owner's
   * fields.
   */
  private val transportOwnerAdapter: JsonAdapter<TransportOwner> =
      moshi.adapter(TransportOwner::class.java, emptySet(), "transportOwner")

  override fun fromJson(reader: JsonReader): TransportOwnerResponse {
    var transportOwner: TransportOwner? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> transportOwner = transportOwnerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("transportOwner", "carOwner", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned for the next hasNext
          // check, even when that value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TransportOwnerResponse(
        transportOwner = transportOwner ?: throw Util.missingProperty("transportOwner", "carOwner",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TransportOwnerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("carOwner")
    transportOwnerAdapter.toJson(writer, value.transportOwner)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TransportOwnerResponse").append(')')
  }
}
