/*
 * Converts DeleteMeldetroBankCardRequest to and from a single-field JSON object through a String
 * adapter obtained from Moshi. It uses the same read pattern as the other request and response
 * adapters: it matches names, skips unknown keys and checks that recurrentId was present only
 * after endObject.
 */
package ru.syredex.android.carbox.meldetro.entity.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class DeleteMeldetroBankCardRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteMeldetroBankCardRequest>() {

    /**
     * The single option gives index 0 for recurrentId, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recurrentId",
    )

    private val recurrentIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "recurrentId",
    )

    override fun fromJson(reader: JsonReader): DeleteMeldetroBankCardRequest {
        var recurrentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null recurrentId value is rejected immediately, while an empty string passes.
                0 -> recurrentId = recurrentIdAdapter.fromJson(reader) ?: throw unexpectedNull("recurrentId", "recurrentId", reader)
                -1 -> {
                    // Both the name and its value must be skipped, or the next hasNext check would
                    // read a value where a name is expected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} or {"other": 1} reaches this point with recurrentId still null and throws
        // missingProperty.
        return DeleteMeldetroBankCardRequest(
            recurrentId = recurrentId ?: throw missingProperty("recurrentId", "recurrentId", reader),
        )
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("DeleteMeldetroBankCardRequest").append(')')
    }

    override fun toJson(writer: JsonWriter, request: DeleteMeldetroBankCardRequest?) {
        // A null request is refused outright, so nullable fields need a nullSafe wrapper around
        // this adapter.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recurrentId")
        recurrentIdAdapter.toJson(writer, request.recurrentId)
        writer.endObject()
    }
}
