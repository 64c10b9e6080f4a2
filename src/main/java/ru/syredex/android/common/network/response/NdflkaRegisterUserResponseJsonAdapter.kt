/*
 * Reads and writes NdflkaRegisterUserResponse as a JSON object with "link" and "errors" keys. link
 * goes through a String adapter, and errors goes through a List adapter built for the nested
 * NdflkaError type. fromJson clears one bit per key seen and skips unknown keys. It then chooses
 * the primary constructor when both keys arrived, or Kotlin's defaults constructor otherwise.
 * toJson writes both keys every time.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NdflkaRegisterUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NdflkaRegisterUserResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("link", "errors")
    private val linkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "link")
    /**
     * Types.newParameterizedType keeps the element type, so list items are decoded by
     * NdflkaError's own adapter.
     */
    private val errorsAdapter: JsonAdapter<List<NdflkaRegisterUserResponse.NdflkaError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            NdflkaRegisterUserResponse.NdflkaError::class.java),
            emptySet(), "errors")

    @Volatile
    private var constructorCache: Constructor<NdflkaRegisterUserResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NdflkaRegisterUserResponse)"
    }

    override fun fromJson(reader: JsonReader): NdflkaRegisterUserResponse {
        var link: String? = null
        var errors: List<NdflkaRegisterUserResponse.NdflkaError>? = null
        // Bit 0 tracks link and bit 1 tracks errors. The starting value of -1 marks both as unset.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    link = linkAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    errors = errorsAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc. A body holding only errors leaves mask 0xfffffffe,
        // which sends it to the defaults path with link defaulting to null.
        if (mask == 0xfffffffc.toInt()) {
            return NdflkaRegisterUserResponse(
                link,
                errors
            )
        }

        // The erased List class matches the constructor's parameter. The Int slot takes the mask,
        // and the last slot takes the marker.
        val localConstructor = constructorCache
            ?: NdflkaRegisterUserResponse::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
        return localConstructor.newInstance(
            link,
            errors,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NdflkaRegisterUserResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
