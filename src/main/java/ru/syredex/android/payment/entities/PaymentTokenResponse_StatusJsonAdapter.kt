/*
 * Reads a JSON object with "code" and "message" into a PaymentTokenResponse.Status and writes a
 * Status back as an object with both fields. fromJson reads each known name with its own int or
 * string adapter, skips any other name, and records which fields appeared in a bit mask. When both
 * fields are present it calls the ordinary constructor. Otherwise it calls the Kotlin
 * default-argument constructor, found by reflection and kept in a field so the lookup is done once
 * per adapter and reused.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.payment.entities.PaymentTokenResponse.Status

class PaymentTokenResponse_StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {

    @Volatile
    private var cachedConstructor: Constructor<*>? = null

    /**
     * The option order fixes the indexes that selectName returns: 0 for "code" and 1 for
     * "message"; -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): Status {
        var statusCode: Int? = 0
        var statusMessage: String? = null

        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    statusCode = intAdapter.fromJson(reader)
                    // A JSON null for a present field throws instead of falling back to a default.
                    statusCode ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    statusMessage = stringAdapter.fromJson(reader)
                    statusMessage ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is binary ...11111100, meaning bits 0 and 1 were both cleared. For example, a body
        // with only "code" leaves the mask at -2, so it takes the default-constructor path.
        if (mask == -4) {
            return Status(statusCode!!, statusMessage as String)
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val constructor = cachedConstructor
            // The constructor parameters are code, message, the int mask and the marker. Any bit
            // still set tells the constructor to use that parameter's declared default instead of
            // the passed value.
            return (constructor ?: Status::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                this@PaymentTokenResponse_StatusJsonAdapter.cachedConstructor = this
            }).newInstance(statusCode, statusMessage, mask, null) as Status
        }
    }

    override fun toJson(writer: JsonWriter, value: Status?) = writer.writeStatus(value)

    private fun JsonWriter.writeStatus(value: Status?) {
        // Null is rejected here rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        beginObject()
        name("code")
        intAdapter.toJson(this, value.code)
        name("message")
        stringAdapter.toJson(this, value.message)
        endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PaymentTokenResponse.Status").append(')')
    }
}
