/*
 * Reads and writes CustomPopupResponse, whose only property is nullable and has a default.
 * fromJson records in a bit mask whether customPopup appeared. When it did, it calls the primary
 * constructor; when it did not, it calls the defaults constructor, which is found once by
 * reflection and then cached. toJson always writes the customPopup key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.main.popup.item.CustomPopup
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class CustomPopupResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomPopupResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "customPopup",
    )
    private val customPopupAdapter: JsonAdapter<CustomPopup?> = moshi.adapter(
        CustomPopup::class.java,
        emptySet(),
        "customPopup",
    )

    /**
     * Volatile so that a constructor found on one thread is seen by the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<CustomPopupResponse>? = null

    override fun fromJson(reader: JsonReader): CustomPopupResponse {
        var customPopup: CustomPopup? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check: an explicit JSON null is accepted and still counts
                    // as present.
                    customPopup = customPopupAdapter.fromJson(reader)
                    // Clear bit 0: the field was present in the JSON
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with the key present, mask0 goes from -1 to -2 (0xfffffffe) and matches this
        // test; without the key, mask0 stays -1.
        if (mask0 == 0xfffffffe.toInt()) {
            return CustomPopupResponse(
                customPopup = customPopup,
            )
        } else {
            // Missing fields: use the synthetic defaults constructor
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = CustomPopupResponse::class.java.getDeclaredConstructor(
                    CustomPopup::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                cachedConstructor = constructor
            }
            // A set bit 0 in the passed mask tells this constructor to apply the default null for
            // customPopup; the trailing null fills the marker parameter.
            return constructor.newInstance(
                customPopup,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomPopupResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customPopup")
        customPopupAdapter.toJson(writer, value.customPopup)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CustomPopupResponse").append(')')
    }
}
