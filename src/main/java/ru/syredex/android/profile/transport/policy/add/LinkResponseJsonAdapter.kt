/*
 * Converts LinkResponse to and from JSON by hand with Moshi's streaming reader and writer, handing
 * the url value to the String adapter.
 */
package ru.syredex.android.profile.transport.policy.add

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(${"LinkResponse"})"

    override fun fromJson(reader: JsonReader): LinkResponse {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of url in options, or -1 for any other name, which is
            // skipped along with its value so unknown fields are ignored. A JSON null url fails at
            // once.
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no url key fails here after the whole object is consumed; if url repeats,
        // the last value wins.
        return LinkResponse(url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: LinkResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
