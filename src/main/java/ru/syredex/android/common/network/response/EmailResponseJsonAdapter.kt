/*
 * Reads and writes EmailResponse JSON, sending both keys through one String adapter qualified with
 * NullToEmptyString. While scanning, fromJson records in a bit mask which keys it has seen. If
 * both were read, it calls the normal constructor. Otherwise it reflectively calls Kotlin's
 * synthetic defaults constructor so absent fields take their declared defaults, and it caches that
 * constructor in a field reused by later calls.
 */
package ru.syredex.android.common.network.response

import java.lang.reflect.Constructor

import ru.syredex.android.common.serializers.NullToEmptyString

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class EmailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email", "message")

    /**
     * One adapter serves both fields because both are Strings with the same qualifier; the last
     * argument only names the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(NullToEmptyString()), "email")

    @Volatile
    private var constructorRef: Constructor<EmailResponse>? = null

    override fun fromJson(reader: JsonReader): EmailResponse {
        var email: String? = null
        var message: String? = null
        // The mask starts as all ones (-1). Reading "email" clears bit 0 and reading "message"
        // clears bit 1, so any bit still set marks a parameter that needs its default.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys present, 0xffffffff loses bits 0 and 1 and becomes 0xfffffffc, so the
        // plain constructor runs. With only "email" present the mask is 0xfffffffe: bit 1 stays
        // set, and the defaults constructor fills message with "".
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            EmailResponse(
                email = email as String,
                message = message as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then copy in the values from the
            // mask and the call
            val localConstructor: Constructor<EmailResponse> = this.constructorRef ?:
            EmailResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot. A field passed as null
            // here has its mask bit set, so its default replaces it.
            localConstructor.newInstance(
                email,
                message,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the length of "GeneratedJsonAdapter(EmailResponse)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("EmailResponse").append(')')
    }
}
