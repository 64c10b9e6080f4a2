/*
 * Converts between DlResponse and a JSON object whose only recognised key is "driverLicense",
 * passing the nested value to Moshi's adapter for Dl. fromJson reads the object in one pass and
 * fails if that key is missing or its value parses to null. toJson writes the same single key
 * back.
 */
package ru.syredex.android.common.network.response

import ru.syredex.android.common.entities.Dl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class DlResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DlResponse>() {

    /**
     * selectName returns 0 for "driverLicense" because that is its position here, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("driverLicense")

    private val dlAdapter: JsonAdapter<Dl> = moshi.adapter(Dl::class.java, emptySet(), "dl")

    override fun fromJson(reader: JsonReader): DlResponse {
        var dl: Dl? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "driverLicense" appears twice, the later value replaces the earlier one.
                    dl = dlAdapter.fromJson(reader)
                    if (dl == null) {
                        // "dl" is the Kotlin property and "driverLicense" the JSON key; both
                        // appear in the thrown message.
                        throw Util.unexpectedNull("dl", "driverLicense", reader)
                    }
                }
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    // Both the name and the value must be skipped so the reader lands on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DlResponse(
            dl = dl ?: throw Util.missingProperty("dl", "driverLicense", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DlResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("driverLicense")
        dlAdapter.toJson(writer, value_.dl)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the exact length of "GeneratedJsonAdapter(DlResponse)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DlResponse").append(')')
    }
}
