/*
 * Converts Dl to and from JSON objects, mapping the number property to the driverLicense key and
 * leaving isFinesLoaded out entirely. Reading walks the keys in any order and records in a bitmask
 * which defaulted properties were present. It then builds the object with the ordinary
 * constructor, or, when some defaults are needed, through Kotlin's synthetic defaults constructor,
 * which is found by reflection and cached. Writing always emits all eight keys.
 */
package ru.syredex.android.common.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ru.syredex.android.common.serializers.NullToEmptyString

internal class DlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dl>() {

    /**
     * The index in this list is what selectName returns, so the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "driverLicense",
        "issueDate",
        "experienceStartDate",
        "name",
        "surname",
        "patronymic",
        "profileDocumentId",
    )

    /**
     * Used for both id and profileDocumentId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "number"
        )

    /**
     * Looked up with the NullToEmptyString qualifier, so Moshi returns the adapter registered for
     * that annotation; it serves every String property that carries the annotation on Dl.
     */
    private val emptyStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            setOf(NullToEmptyString()),
            "issueDate"
        )

    @Volatile
    private var constructorCache: Constructor<Dl>? = null

    /**
     * 24 is the exact length of "GeneratedJsonAdapter(Dl)": 21 + 2 + 1.
     */
    override fun toString(): String = buildString(24) {
        append("GeneratedJsonAdapter(").append("Dl").append(')')
    }

    override fun fromJson(reader: JsonReader): Dl {
        var id: Long? = null
        var number: String? = null
        var issueDate: String? = null
        var experienceStartDate: String? = null
        var name: String? = null
        var surname: String? = null
        var patronymic: String? = null
        var profileDocumentId: Long? = 0L
        // mask0 starts with all bits set. Each defaulted property clears its own bit when it is
        // read, with bits counted from 0 for id, so issueDate uses 4 and profileDocumentId uses
        // 128. A bit still set later tells the defaults constructor to use the declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // A null value for a required property fails immediately; a missing property
                    // is only detected after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    number = stringAdapter.fromJson(reader)
                    if (number == null) {
                        throw Util.unexpectedNull("number", "driverLicense", reader)
                    }
                }
                2 -> {
                    issueDate = emptyStringAdapter.fromJson(reader)
                    if (issueDate == null) {
                        throw Util.unexpectedNull("issueDate", "issueDate", reader)
                    }
                    // Clears the bit worth 4; the check above ensures that a cleared bit always
                    // pairs with a non-null value.
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    experienceStartDate = emptyStringAdapter.fromJson(reader)
                    if (experienceStartDate == null) {
                        throw Util.unexpectedNull("experienceStartDate", "experienceStartDate", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    name = emptyStringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    surname = emptyStringAdapter.fromJson(reader)
                    if (surname == null) {
                        throw Util.unexpectedNull("surname", "surname", reader)
                    }
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    patronymic = emptyStringAdapter.fromJson(reader)
                    if (patronymic == null) {
                        throw Util.unexpectedNull("patronymic", "patronymic", reader)
                    }
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    profileDocumentId = longAdapter.fromJson(reader)
                    if (profileDocumentId == null) {
                        throw Util.unexpectedNull("profileDocumentId", "profileDocumentId", reader)
                    }
                    mask0 = mask0 and (128.inv())
                }
            }
        }
        reader.endObject()
        // -253 is -1 with the bits worth 4 through 128 cleared (4+8+16+32+64+128 = 252). It means
        // every defaulted property except isFinesLoaded arrived, so the casts below cannot fail,
        // and false matches isFinesLoaded's own default.
        if (mask0 == -253) {
            // All parameters with defaults are set, invoke the constructor directly
            return Dl(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                number = number ?: throw Util.missingProperty("number", "driverLicense", reader),
                issueDate = issueDate as String,
                experienceStartDate = experienceStartDate as String,
                name = name as String,
                surname = surname as String,
                patronymic = patronymic as String,
                profileDocumentId = profileDocumentId!!,
                isFinesLoaded = false
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Dl> = this.constructorCache
                ?: Dl::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // The lookup's parameter list is Dl's nine properties followed by the Int mask and the
            // marker Kotlin adds to the defaults constructor. Example: if only issueDate is
            // absent, mask0 is -1 and not 248, which gives -249, so only issueDate and
            // isFinesLoaded take their defaults; with only id and driverLicense present, mask0
            // stays -1 and every defaulted slot ignores the value passed. id and number are still
            // required either way.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                number ?: throw Util.missingProperty("number", "driverLicense", reader),
                issueDate,
                experienceStartDate,
                name,
                surname,
                patronymic,
                profileDocumentId,
                false, // isFinesLoaded
                mask0,
                null // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes properties in the same order as options, and isFinesLoaded is never written. A null
     * value throws, so nullable writes need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Dl?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(
            writer,
            value.id
        )
        writer.name("driverLicense")
        stringAdapter.toJson(
            writer,
            value.number
        )
        writer.name("issueDate")
        emptyStringAdapter.toJson(
            writer,
            value.issueDate
        )
        writer.name("experienceStartDate")
        emptyStringAdapter.toJson(
            writer,
            value.experienceStartDate
        )
        writer.name("name")
        emptyStringAdapter.toJson(
            writer,
            value.name
        )
        writer.name("surname")
        emptyStringAdapter.toJson(
            writer,
            value.surname
        )
        writer.name("patronymic")
        emptyStringAdapter.toJson(
            writer,
            value.patronymic
        )
        writer.name("profileDocumentId")
        longAdapter.toJson(
            writer,
            value.profileDocumentId
        )
        writer.endObject()
    }
}
