/*
 * Converts Transport to and from a JSON object for Moshi, with one delegate adapter per property
 * type. fromJson collects fields into nullable locals and records which defaulted documents
 * appeared in a bit mask. It then builds Transport either directly or through a cached reflective
 * constructor that applies defaults. toJson writes the ten JSON keys in a fixed order and never
 * writes isFinesLoaded or finesCount.
 */
package ru.syredex.android.profile.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ru.syredex.android.common.entities.Policy
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.serializers.NullToEmptyString
import ru.syredex.android.profile.entities.Dc as VehicleCard

class TransportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Transport>() {
    /**
     * This index order is the contract for branches 0 to 9 in fromJson; reordering one without the
     * other binds values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "profileId",
            "customName", "vehiclePlateNumber", "vehiclePlateRegion", "sts", "pts",
            "diagnosticCard", "insurancePolicy", "carOwner")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * The NullToEmptyString qualifier makes Moshi look up the adapter registered for that
     * annotation instead of the plain String one.
     */
    private val customNameAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, setOf(NullToEmptyString()),
            "customName")

    /**
     * Shared by both plate fields; being nullable, it turns a JSON null into null instead of an
     * error.
     */
    private val plateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "plateNumber")

    private val stsAdapter: JsonAdapter<Sts?> = moshi.adapter(Sts::class.java, emptySet(), "sts")

    private val ptsAdapter: JsonAdapter<Pts?> = moshi.adapter(Pts::class.java, emptySet(), "pts")

    private val diagnosticCardAdapter: JsonAdapter<VehicleCard?> =
            moshi.adapter(VehicleCard::class.java, emptySet(), "dc")

    private val policyAdapter: JsonAdapter<Policy?> = moshi.adapter(Policy::class.java, emptySet(),
            "policy")

    private val transportOwnerAdapter: JsonAdapter<TransportOwner?> =
            moshi.adapter(TransportOwner::class.java, emptySet(), "transportOwner")

    @Volatile
    private var constructorCache: Constructor<Transport>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Transport").append(')')
    }

    override fun fromJson(reader: JsonReader): Transport {
        var id: Long? = null
        var profileId: Long? = null
        var customName: String? = null
        var plateNumber: String? = null
        var plateRegion: String? = null
        var sts: Sts? = null
        var pts: Pts? = null
        var diagnosticCard: VehicleCard? = null
        var policy: Policy? = null
        var transportOwner: TransportOwner? = null
        // Starts with every bit set. Each document key that appears clears its bit, from 0x20 for
        // sts up to 0x200 for carOwner. A bit still set tells the constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unknown name unread, so both the name and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null fails here with unexpectedNull, while
                    // a missing key fails later with missingProperty; a repeated key overwrites
                    // the earlier value.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    profileId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "profileId", "profileId", reader)
                }
                2 -> {
                    customName = customNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "customName", "customName", reader)
                }
                3 -> {
                    plateNumber = plateAdapter.fromJson(reader)
                }
                4 -> {
                    plateRegion = plateAdapter.fromJson(reader)
                }
                5 -> {
                    sts = stsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    pts = ptsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    diagnosticCard = diagnosticCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    policy = policyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    transportOwner = transportOwnerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc1f is all ones with bits 5 to 9 cleared. It is reached only when all five
        // document keys were seen: -1 with 0x20, 0x40, 0x80, 0x100 and 0x200 cleared in turn. In
        // that case every argument is known, so no reflection is needed and the local-only values
        // are passed explicitly.
        return if (mask0 == 0xfffffc1f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Transport(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                profileId = profileId ?: throw Util.missingProperty("profileId", "profileId",
                        reader),
                customName = customName ?: throw Util.missingProperty("customName", "customName",
                        reader),
                plateNumber = plateNumber,
                plateRegion = plateRegion,
                sts = sts,
                pts = pts,
                dc = diagnosticCard,
                policy = policy,
                transportOwner = transportOwner,
                isFinesLoaded = false,
                finesCount = 0
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?: Transport::class.java.getDeclaredConstructor(
                Long::class.java,
                Long::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Sts::class.java,
                Pts::class.java,
                VehicleCard::class.java,
                Policy::class.java,
                TransportOwner::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Arguments follow the types listed above, then mask0 and a null marker. Bits 10 and
            // 11 stay set, so the local-only fields always take their defaults, and missing
            // documents take theirs.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                profileId ?: throw Util.missingProperty("profileId", "profileId", reader),
                customName ?: throw Util.missingProperty("customName", "customName", reader),
                plateNumber,
                plateRegion,
                sts,
                pts,
                diagnosticCard,
                policy,
                transportOwner,
                false,
                0,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Transport?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go to their nullable adapters; whether the key is then written depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("profileId")
        longAdapter.toJson(writer, value.profileId)
        writer.name("customName")
        customNameAdapter.toJson(writer, value.customName)
        writer.name("vehiclePlateNumber")
        plateAdapter.toJson(writer, value.plateNumber)
        writer.name("vehiclePlateRegion")
        plateAdapter.toJson(writer, value.plateRegion)
        writer.name("sts")
        stsAdapter.toJson(writer, value.sts)
        writer.name("pts")
        ptsAdapter.toJson(writer, value.pts)
        writer.name("diagnosticCard")
        diagnosticCardAdapter.toJson(writer, value.dc)
        writer.name("insurancePolicy")
        policyAdapter.toJson(writer, value.policy)
        writer.name("carOwner")
        transportOwnerAdapter.toJson(writer, value.transportOwner)
        writer.endObject()
    }
}
