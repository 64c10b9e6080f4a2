/*
 * Reads and writes GetResultHandler.TokenResult as a JSON object with one optional string,
 * "token". Unlike the Result adapter, a null or absent token is accepted and stored as null, and
 * other keys are skipped. Only a null TokenResult itself is rejected on write.
 */
package ru.syredex.android.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Адаптер для [GetResultHandler.TokenResult]
 */
class GetResultHandler_TokenResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetResultHandler.TokenResult>() {

  private val options: JsonReader.Options = JsonReader.Options.of("token")
  /**
   * The adapter is typed as a nullable String, so reading {"token":null} or {} yields a null token
   * without throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")
  override fun fromJson(reader: JsonReader): GetResultHandler.TokenResult {
    reader.beginObject()
    var token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetResultHandler.TokenResult(
        token = token
    )
  }

  override fun toJson(writer: JsonWriter, value: GetResultHandler.TokenResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    // A null token goes through the string adapter, and Moshi's serializeNulls setting on the
    // writer decides whether it is written as null or left out.
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("GetResultHandler.TokenResult").append(')')
  }
}
