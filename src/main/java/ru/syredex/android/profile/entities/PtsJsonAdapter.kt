/*
 * Converts Pts objects to and from JSON with Moshi. fromJson gathers keys in any order into local
 * slots and records in a bitmask which optional keys appeared. It then calls either the primary
 * constructor directly or a default-arguments constructor, found by reflection and cached in
 * constructorCache. toJson writes all ten keys in a fixed order.
 */
package ru.syredex.android.profile.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import ru.syredex.android.common.serializers.NullToEmptyString as NullableIssueDate

class PtsJsonAdapter(moshi: Moshi) : JsonAdapter<Pts>() {
    /**
     * Positions here are the indices selectName returns, so reordering must be matched in the when
     * branches. Index 2 is the key ptsNumber, which maps to the property number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "carId", "ptsNumber", "issueDate", "engineModel", "engineNumber", "engineVolume", "color", "grossWeight", "unladenWeight")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    /**
     * Resolved with the NullableIssueDate qualifier and shared by all four optional string keys,
     * so engineModel, engineNumber and color get the same adapter as issueDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(NullableIssueDate()), "issueDate")

    /**
     * Boxed Double, so a JSON null arrives as a Kotlin null for engineVolume, grossWeight and
     * unladenWeight.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "engineVolume")

    /**
     * Filled on the first fromJson that misses an optional key. It is volatile so other threads
     * see the stored value; a race only repeats an equal lookup.
     */
    @Volatile
    private var constructorCache: Constructor<Pts>? = null

    override fun toString(): String {
        val description = StringBuilder(25).append("GeneratedJsonAdapter(").append("Pts").append(')').toString()
        return description

    }

    override fun fromJson(reader: JsonReader): Pts {
        var result0: Long? = null
        var result1: Long? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: Double? = null
        var result7: String? = null
        var result8: Double? = null
        var result9: Double? = null
        // All bits start set, and each optional key that is read clears bit n for constructor
        // parameter n. A bit still set later means that property was absent. Required keys 0 to 2
        // never touch the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> result0 = (longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader))
                1 -> result1 = (longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("carId", "carId", reader))
                2 -> result2 = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("number", "ptsNumber", reader))
                3 -> {
                    // An explicit null for keys 3, 4, 5 and 7 fails here, so these keys may be
                    // left out but not set to null.
                    result3 = (nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueDate", "issueDate", reader))
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    result4 = (nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("engineModel", "engineModel", reader))
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    result5 = (nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("engineNumber", "engineNumber", reader))
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // A null is kept and the bit is still cleared, so an explicit null counts as
                    // present.
                    result6 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    result7 = (nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("color", "color", reader))
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    result8 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    result9 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was read, so no defaults are needed
        if (mask0 == -1017) {
            // -1017 is -1 with bits 0x8 through 0x200 (together 1016) cleared, meaning all seven
            // optional keys were seen. The casts hold because keys 3, 4, 5 and 7 could only be
            // stored non-null.
            return Pts(
                result0
                    ?: throw Util.missingProperty("id", "id", reader),
                result1
                    ?: throw Util.missingProperty("carId", "carId", reader),
                result2
                    ?: throw Util.missingProperty("number", "ptsNumber", reader),
                result3 as String,
                result4 as String,
                result5 as String,
                result6,
                result7 as String,
                result8,
                result9
            )
        } else {
            // Otherwise this uses the Kotlin default-arguments constructor, which takes mask0 and
            // a null marker after the ten values and applies the declared default wherever a bit
            // is set. Example: omitting color and grossWeight leaves 0x180 set, so mask0 is -633.
            val localConstructor: Constructor<Pts>? = constructorCache
            val constructor = localConstructor
                ?: Pts::class.java.getDeclaredConstructor(
                    java.lang.Long.TYPE,
                    java.lang.Long.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorCache = it
                }
            // Missing required keys are reported only here, after the whole object has been
            // consumed.
            return constructor.newInstance(
                result0 ?: throw Util.missingProperty("id", "id", reader),
                result1 ?: throw Util.missingProperty("carId", "carId", reader),
                result2 ?: throw Util.missingProperty("number", "ptsNumber", reader),
                result3,
                result4,
                result5,
                result6,
                result7,
                result8,
                result9,
                mask0, null
            )
        }
    }

    /**
     * A null Pts throws instead of becoming JSON null; wrap the adapter with nullSafe() for that.
     * Null optional properties are still passed to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: Pts?) {
        @Suppress("NAME_SHADOWING") val value = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("carId")
        this.longAdapter.toJson(writer, value.carId)
        writer.name("ptsNumber")
        this.stringAdapter.toJson(writer, value.number)
        writer.name("issueDate")
        this.nullableStringAdapter.toJson(writer, value.issueDate)
        writer.name("engineModel")
        this.nullableStringAdapter.toJson(writer, value.engineModel)
        writer.name("engineNumber")
        this.nullableStringAdapter.toJson(writer, value.engineNumber)
        writer.name("engineVolume")
        this.nullableDoubleAdapter.toJson(writer, value.engineVolume)
        writer.name("color")
        this.nullableStringAdapter.toJson(writer, value.color)
        writer.name("grossWeight")
        this.nullableDoubleAdapter.toJson(writer, value.grossWeight)
        writer.name("unladenWeight")
        this.nullableDoubleAdapter.toJson(writer, value.unladenWeight)
        writer.endObject()
    }
}
