/*
 * Maps FeatureData to and from a JSON object with the keys "url" and "salePlacementGroupId". Both
 * fields are nullable, so fromJson never throws for a missing or null key and leaves that field
 * null. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeatureDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url",
        "salePlacementGroupId")

    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * Int::class.javaObjectType requests the boxed java.lang.Integer, which matches the nullable
     * Int? field.
     */
    private val salePlacementGroupIdAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(),
            "salePlacementGroupId")

    override fun fromJson(reader: JsonReader): FeatureData {
        var url: String? = null
        var salePlacementGroupId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the adapters for required fields, this one has no null check, so a JSON
                // null is stored as it is.
                0 -> url = urlAdapter.fromJson(reader)
                1 -> salePlacementGroupId = salePlacementGroupIdAdapter.fromJson(reader)
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureData(
            url = url,
            salePlacementGroupId = salePlacementGroupId
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeatureData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson always emits both names. Whether a null value actually appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("salePlacementGroupId")
        salePlacementGroupIdAdapter.toJson(writer, value_.salePlacementGroupId)
        writer.endObject()
    }

    /**
     * The capacity of 33 is 21 + "FeatureData" (11) + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeatureData").append(')')
    }
}
