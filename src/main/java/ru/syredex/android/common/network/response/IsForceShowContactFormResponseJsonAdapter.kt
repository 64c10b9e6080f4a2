/*
 * Reads and writes IsForceShowContactFormResponse as a JSON object with one "result" key, decoding
 * it through the Boolean adapter qualified by AnyBoolean. fromJson records in a bit mask whether
 * the key was seen. If it was, the object is built with the plain constructor; if it was absent,
 * Kotlin's defaults constructor is used so the declared default applies.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.common.serializers.AnyBoolean

class IsForceShowContactFormResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IsForceShowContactFormResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        setOf(AnyBoolean()), "result")

    @Volatile
    private var constructorCache: Constructor<IsForceShowContactFormResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(IsForceShowContactFormResponse)"
    }

    override fun fromJson(reader: JsonReader): IsForceShowContactFormResponse {
        var result: Boolean? = false
        // All bits set means every parameter is still unset. Bit 0 stands for result.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                            "result", reader)
                    // Clears bit 0. With a single property, plain assignment gives the same value
                    // as masking would.
                    mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the key was seen, result was assigned a non-null value, so the !! holds.
        if (mask == 0xfffffffe.toInt()) {
            return IsForceShowContactFormResponse(
                result = result!!
            )
        }

        // The reflective lookup of the constructor that takes the mask and marker runs on first
        // need and is then reused from the volatile field.
        val localConstructor = constructorCache
            ?: IsForceShowContactFormResponse::class.java.getDeclaredConstructor(
                Boolean::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
        // Bit 0 is still set here, so the constructor ignores the passed false and uses the
        // declared default.
        return localConstructor.newInstance(
            result,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: IsForceShowContactFormResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
