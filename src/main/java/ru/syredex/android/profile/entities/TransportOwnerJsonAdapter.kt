/*
 * Converts TransportOwner objects to and from JSON objects with six keys. The JSON key carId maps
 * to transportId, and registrationAddress maps to address. Writing emits every field in a fixed
 * order through one Long adapter and one String adapter. Reading collects the fields into nullable
 * locals and records in a bit mask which string fields appeared. It then builds the object through
 * the plain constructor, or through a cached constructor that fills in defaults when some strings
 * were absent.
 */
package ru.syredex.android.profile.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import ru.syredex.android.common.serializers.NullToEmptyString as NonNull

class TransportOwnerJsonAdapter(moshi: Moshi) : JsonAdapter<TransportOwner>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for id
     * through 5 for registrationAddress, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "carId", "surname", "name", "patronymic", "registrationAddress"
    )

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    /**
     * One String adapter serves all four string fields, both when writing and when reading.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        setOf(NonNull()), "surname")

    override fun toJson(writer: JsonWriter, value: TransportOwner?) {
        // A null owner is rejected rather than written as JSON null; a caller that needs null
        // output must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("carId")
        longAdapter.toJson(writer, value.carId)

        writer.name("surname")
        stringAdapter.toJson(writer, value.surname)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("patronymic")
        stringAdapter.toJson(writer, value.patronymic)

        writer.name("registrationAddress")
        stringAdapter.toJson(writer, value.address)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TransportOwner").append(')')
    }

    /**
     * The reflective lookup of the defaults-aware constructor happens the first time it is needed,
     * and the result is stored here for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<TransportOwner>? = null

    override fun fromJson(reader: JsonReader): TransportOwner {
        var id: Long? = null
        var carId: Long? = null
        var surname: String? = null
        var name: String? = null
        var patronymic: String? = null
        var registrationAddress: String? = null

        reader.beginObject()
        // Each cleared bit marks a parameter that was read and must not take its default value
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            // Bits 2 to 5 belong to surname, name, patronymic and registrationAddress; id and
            // carId keep bits 0 and 1 set because they have no defaults and are checked after the
            // loop.
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws unexpectedNull instead of falling
                // back to a default.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> carId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transportId", "carId", reader)
                2 -> {
                    surname = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("surname", "surname", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    patronymic = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("patronymic", "patronymic", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    registrationAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "registrationAddress", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                else -> {
                    // Unknown keys are consumed together with their values, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing id or carId fails here, only after the whole object has been consumed.
        val localId = id ?: throw Util.missingProperty("id", "id", reader)
        val localCarId = carId ?: throw Util.missingProperty("transportId", "carId", reader)

        // 0xffffffc3 is -1 with bits 2 to 5 cleared, which happens only when all four strings were
        // read. For example, JSON missing only patronymic leaves bit 4 set, giving mask 0xffffffd3
        // and taking the reflective branch.
        return if (mask == 0xffffffc3.toInt()) {
            val result = TransportOwner(
                localId,
                localCarId,
                surname as String,
                name as String,
                patronymic as String,
                registrationAddress as String
            )
            result
        } else {
            // The synthetic constructor takes the six values plus the mask and a marker; set bits
            // tell it which parameters to replace with their declared defaults, so the null
            // placeholders for unread strings are ignored.
            val localConstructor: Constructor<TransportOwner> = this.constructorRef ?: TransportOwner::class.java.getDeclaredConstructor(
                Long::class.java,
                Long::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                localId,
                localCarId,
                surname,
                name,
                patronymic,
                registrationAddress,
                mask,
                null
            )
        }
    }

}
