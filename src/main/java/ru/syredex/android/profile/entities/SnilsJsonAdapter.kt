/*
 * Converts Snils objects to and from JSON with Moshi, mapping the property number to the key snils
 * and displayName to snilsName. fromJson collects values in any order, marks each optional key it
 * reads by clearing a bit in mask0, and checks the required keys after the object ends. When any
 * optional key is missing, it builds the object through a reflective default-arguments constructor
 * cached in constructorCache. toJson always emits all seven keys in options order.
 */
package ru.syredex.android.profile.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SnilsJsonAdapter(moshi: Moshi) : JsonAdapter<Snils>() {
    /**
     * The indices from selectName follow this order; index 2 is the key snils for number, and
     * index 6 is snilsName for displayName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "profileDocumentId", "snils", "surname", "name", "patronymic", "snilsName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    /**
     * Plain String adapter with no qualifier, shared by the four optional keys, all of which
     * accept an explicit null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "surname")

    /**
     * Looked up on the first object that lacks an optional key and reused afterwards. Volatile
     * publication means a race only repeats an equal lookup.
     */
    @Volatile
    private var constructorCache: Constructor<Snils>? = null

    override fun toString(): String {
        val description = StringBuilder(27).append("GeneratedJsonAdapter(").append("Snils").append(')').toString()
        return description

    }

    override fun fromJson(reader: JsonReader): Snils {
        var result0: Long? = null
        var result1: Long? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        // Bits 0x8, 0x10, 0x20 and 0x40 stand for constructor parameters 3 to 6; a bit still set
        // after the loop means that key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key given as JSON null fails immediately, while a missing required
                // key is caught only after endObject.
                0 -> result0 = (longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader))
                1 -> result1 = (longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("profileDocumentId", "profileDocumentId", reader))
                2 -> result2 = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("number", "snils", reader))
                3 -> {
                    // A null value still clears the bit, so an explicit null overrides any
                    // default, while an absent key keeps it.
                    result3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    result4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    result5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    result6 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was read, so no defaults are needed
        if (mask0 == -121) {
            // -121 is -1 with 0x78 (120) cleared, meaning surname, name, patronymic and snilsName
            // were all present. The primary constructor then receives their values directly.
            return Snils(
                result0
                    ?: throw Util.missingProperty("id", "id", reader),
                result1
                    ?: throw Util.missingProperty("profileDocumentId", "profileDocumentId", reader),
                result2
                    ?: throw Util.missingProperty("number", "snils", reader),
                result3,
                result4,
                result5,
                result6
            )
        } else {
            // The default-arguments constructor takes the seven values, mask0 and a null marker,
            // and applies the declared default for every set bit. Example: JSON without surname
            // and snilsName leaves 0x48 set, so mask0 is -49 and both properties take their
            // defaults.
            val localConstructor: Constructor<Snils>? = constructorCache
            val constructor = localConstructor
                ?: Snils::class.java.getDeclaredConstructor(
                    java.lang.Long.TYPE,
                    java.lang.Long.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorCache = it
                }
            // Absent optional slots pass null here; the mask tells the constructor to replace them
            // with defaults.
            return constructor.newInstance(
                result0 ?: throw Util.missingProperty("id", "id", reader),
                result1 ?: throw Util.missingProperty("profileDocumentId", "profileDocumentId", reader),
                result2 ?: throw Util.missingProperty("number", "snils", reader),
                result3,
                result4,
                result5,
                result6,
                mask0, null
            )
        }
    }

    /**
     * A null Snils throws instead of becoming JSON null; wrapping the adapter with nullSafe()
     * handles nullable values. Every key is passed to its adapter even when the property is null.
     */
    override fun toJson(writer: JsonWriter, value: Snils?) {
        @Suppress("NAME_SHADOWING") val value = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("profileDocumentId")
        this.longAdapter.toJson(writer, value.profileDocumentId)
        writer.name("snils")
        this.stringAdapter.toJson(writer, value.number)
        writer.name("surname")
        this.nullableStringAdapter.toJson(writer, value.surname)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("patronymic")
        this.nullableStringAdapter.toJson(writer, value.patronymic)
        writer.name("snilsName")
        this.nullableStringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }
}
