/*
 * Converts InnResponse to and from a JSON object with one "inn" key, handing the nested value to
 * the Moshi adapter for Inn. fromJson walks the object's keys, keeps "inn", skips every other key
 * and then builds the response. toJson writes the single key back. Unlike the other response
 * adapters here, inn has no default, so it must be present and non-null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Inn

class InnResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InnResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("inn")
    private val innAdapter: JsonAdapter<Inn> = moshi.adapter(Inn::class.java, emptySet(), "inn")

    override fun toString(): String {
        return "GeneratedJsonAdapter(InnResponse)"
    }

    override fun fromJson(reader: JsonReader): InnResponse {
        var inn: Inn? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here. If the key repeats, the last value wins.
                    inn = innAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inn", "inn", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // inn is still null here only when the key never appeared, and that is reported as a
        // missing property.
        return InnResponse(
            inn = inn ?: throw Util.missingProperty("inn", "inn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InnResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("inn")
        innAdapter.toJson(writer, value.inn)
        writer.endObject()
    }
}
