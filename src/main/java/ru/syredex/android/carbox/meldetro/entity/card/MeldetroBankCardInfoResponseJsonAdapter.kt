/*
 * Converts MeldetroBankCardInfoResponse to and from a JSON object through adapters obtained from
 * Moshi. Reading collects each known field into a nullable local and skips unknown keys. The
 * object is built only after the closing brace, so a missing or null field raises an error instead
 * of taking a default. Writing always emits both fields, requestId first.
 */
package ru.syredex.android.carbox.meldetro.entity.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class MeldetroBankCardInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeldetroBankCardInfoResponse>() {

    /**
     * Order matters: selectName returns 0 for requestId and 1 for paymentUrl, which matches the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestId",
        "paymentUrl",
    )

    private val requestIdAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "requestId",
    )

    private val paymentUrlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentUrl",
    )

    override fun fromJson(reader: JsonReader): MeldetroBankCardInfoResponse {
        var requestId: Long? = null
        var paymentUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null, as in {"requestId": null}, fails here, separately from
                // the missing-key check after the loop.
                0 -> requestId = requestIdAdapter.fromJson(reader) ?: throw unexpectedNull("requestId", "requestId", reader)
                1 -> paymentUrl = paymentUrlAdapter.fromJson(reader) ?: throw unexpectedNull("paymentUrl", "paymentUrl", reader)
                -1 -> {
                    // An unrecognised key, such as an extra "status", is dropped together with its
                    // value, so parsing continues with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key never appeared, for example {"requestId": 5}, paymentUrl is still null and
        // missingProperty throws.
        return MeldetroBankCardInfoResponse(
            requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
            paymentUrl = paymentUrl ?: throw missingProperty("paymentUrl", "paymentUrl", reader),
        )
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MeldetroBankCardInfoResponse").append(')')
    }

    override fun toJson(writer: JsonWriter, response: MeldetroBankCardInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        requestIdAdapter.toJson(writer, response.requestId)
        writer.name("paymentUrl")
        paymentUrlAdapter.toJson(writer, response.paymentUrl)
        writer.endObject()
    }
}
