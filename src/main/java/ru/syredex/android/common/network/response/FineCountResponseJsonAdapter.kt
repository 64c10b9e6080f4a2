/*
 * Reads and writes FineCountResponse as an object with two required keys, "carId" and "count",
 * which may come in any order. fromJson keeps each value in a nullable local while scanning and
 * throws as soon as either parses to null. After the object ends, it throws for whichever key
 * never appeared, checking carId first. Unknown keys are skipped.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class FineCountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FineCountResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("carId",
        "count")

    /**
     * Long::class.java is the primitive long type, unlike the boxed Int that FeatureData's adapter
     * requests.
     */
    private val carIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "carId")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "count")

    override fun fromJson(reader: JsonReader): FineCountResponse {
        // These locals are nullable only to record that a key has not been seen yet; the
        // constructor receives non-null values.
        var carId: Long? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    carId = carIdAdapter.fromJson(reader)
                    if (carId == null) {
                        throw Util.unexpectedNull("carId", "carId",
                                reader)
                    }
                }
                1 -> {
                    count = countAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"count": 3} leaves carId null, so the missingProperty error for carId is
        // thrown before count is checked.
        return FineCountResponse(
            carId = carId ?: throw Util.missingProperty("carId", "carId", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FineCountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carId")
        carIdAdapter.toJson(writer, value_.carId)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    /**
     * The capacity of 39 is 21 + "FineCountResponse" (17) + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FineCountResponse").append(')')
    }
}
