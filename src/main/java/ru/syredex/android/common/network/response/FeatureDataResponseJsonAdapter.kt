/*
 * Reads and writes FeatureDataResponse as an object with the single key "featureData", whose value
 * goes through Moshi's adapter for FeatureData. A missing or null key produces a response whose
 * featureData is null, and any other keys are skipped.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeatureDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureDataResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("featureData")

    /**
     * The adapter is declared nullable because the field is FeatureData? and fromJson does no null
     * check on its result.
     */
    private val featureDataAdapter: JsonAdapter<FeatureData?> =
            moshi.adapter(FeatureData::class.java, emptySet(),
            "featureData")

    override fun fromJson(reader: JsonReader): FeatureDataResponse {
        var featureData: FeatureData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> featureData = featureDataAdapter.fromJson(reader)
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so unexpected keys do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureDataResponse(
            featureData = featureData
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeatureDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("featureData")
        featureDataAdapter.toJson(writer, value_.featureData)
        writer.endObject()
    }

    /**
     * The capacity of 41 is 21 + "FeatureDataResponse" (19) + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FeatureDataResponse").append(')')
    }
}
