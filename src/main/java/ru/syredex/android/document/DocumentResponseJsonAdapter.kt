/*
 * Reads and writes DocumentResponse with Moshi. It matches the single url key by index through
 * options and hands the value to a String adapter. Reading accepts keys in any order, skips
 * unknown ones and fails if url is null or absent. Writing always emits a one-field object.
 */
package ru.syredex.android.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class DocumentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): DocumentResponse {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for url and -1 for any other key. If url appears twice, the
            // last value wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for url throws at once instead of being stored.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DocumentResponse(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentResponse?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() is the way to write
        // nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DocumentResponse").append(')')
    }
}
