/*
 * Reads and writes ContextOffersResponse as a one-key JSON object: fromJson looks only for
 * contextOffers, skips every other key, and hands the array to a List<ContextOffer> adapter taken
 * from the same Moshi instance; toJson writes that single key back.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.ContextOffer

class ContextOffersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContextOffersResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "contextOffers",
    )
    /**
     * The parameterized type makes Moshi return a list adapter, which in turn uses its
     * ContextOffer adapter for each element.
     */
    private val listAdapter: JsonAdapter<List<ContextOffer>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContextOffer::class.java),
        emptySet(),
        "contextOffers",
    )

    override fun fromJson(reader: JsonReader): ContextOffersResponse {
        reader.beginObject()
        var contextOffers: List<ContextOffer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, while an empty array is accepted as an empty list.
                0 -> contextOffers = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contextOffers", "contextOffers", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without contextOffers, such as {}, fails with a missing-property error.
        return ContextOffersResponse(
            contextOffers = contextOffers
                ?: throw Util.missingProperty("contextOffers", "contextOffers", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ContextOffersResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contextOffers")
        listAdapter.toJson(writer, value.contextOffers)
        writer.endObject()
    }

    /**
     * 43 is 21 prefix characters plus 21 for ContextOffersResponse plus 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ContextOffersResponse").append(')')
    }
}
