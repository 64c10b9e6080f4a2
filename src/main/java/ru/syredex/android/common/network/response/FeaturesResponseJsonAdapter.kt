/*
 * Converts FeaturesResponse to and from an object with a single required "features" array.
 * Types.newParameterizedType builds the List<Feature> type, so Moshi picks a list adapter whose
 * elements go through Feature's adapter. fromJson throws if the key is absent or its value parses
 * to null. An empty array is accepted and gives an empty list.
 */
package ru.syredex.android.common.network.response

import ru.syredex.android.common.entities.Feature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class FeaturesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeaturesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("features")

    private val featuresAdapter: JsonAdapter<List<Feature>> = moshi.adapter(Types.newParameterizedType(List::class.java,
                    Feature::class.java), emptySet(), "features")

    override fun fromJson(reader: JsonReader): FeaturesResponse {
        var features: List<Feature>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "features" key replaces the earlier list rather than joining it.
                    features = featuresAdapter.fromJson(reader)
                    if (features == null) {
                        throw Util.unexpectedNull("features",
                                "features", reader)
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
        // If features is still null here, the key never appeared, and Util.missingProperty reports
        // that using the reader's position.
        return FeaturesResponse(
            features = features ?: throw Util.missingProperty("features", "features", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeaturesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.endObject()
    }

    /**
     * The capacity of 38 is 21 + "FeaturesResponse" (16) + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FeaturesResponse").append(')')
    }
}
