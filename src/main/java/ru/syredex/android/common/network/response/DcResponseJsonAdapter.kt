/*
 * Reads and writes DcResponse as a JSON object whose diagnosticCard key carries the VehicleCard,
 * handing the card itself to Moshi's VehicleCard adapter; other keys are skipped on read.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.Dc as VehicleCard

class DcResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DcResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "diagnosticCard",
    )
    /**
     * The name dc here is the property name, while options holds the JSON key; the error messages
     * below report both.
     */
    private val dcAdapter: JsonAdapter<VehicleCard> = moshi.adapter(
        VehicleCard::class.java,
        emptySet(),
        "dc",
    )

    override fun fromJson(reader: JsonReader): DcResponse {
        reader.beginObject()
        var dc: VehicleCard? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once; a missing key fails only after endObject, at
                // construction.
                0 -> dc = dcAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dc", "diagnosticCard", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DcResponse(
            dc = dc ?: throw Util.missingProperty("dc", "diagnosticCard", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DcResponse?) {
        // Null input throws; wrap this adapter with nullSafe to write a null response.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("diagnosticCard")
        dcAdapter.toJson(writer, value.dc)
        writer.endObject()
    }

    /**
     * 32 is 21 prefix characters plus 10 for DcResponse plus 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DcResponse").append(')')
    }
}
