/*
 * Reads and writes GalmelorPolicy as JSON for Moshi. fromJson scans the object once, maps each key to
 * a slot index through the options table, and fills local variables. It then checks that the four
 * required strings were present before building the model. toJson writes all fourteen keys in the
 * same fixed order. Three delegate adapters are built once in the constructor and shared by both
 * directions.
 */
package ru.syredex.android.insurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GalmelorPolicyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalmelorPolicy>() {

    /**
     * This order fixes the indices used in fromJson's when: 0 is vehiclePlate through 13 for
     * previewUrl. Inserting a key shifts every later branch. The JSON key companyLogo feeds the
     * model's companyLogoUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vehiclePlate", "series", "number", "source", "rsaId", "offerId", "status",
        "startDate", "expirationDate", "companyId", "companyName", "companyLogo",
        "downloadUrl", "previewUrl"
    )

    /**
     * Used for the four required strings; a null result from it is rejected by the explicit checks
     * in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vehiclePlate")

    /**
     * javaObjectType gives the boxed Long, so a JSON null can come back as null; this adapter is
     * shared by rsaId, offerId and companyId.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "rsaId")

    /**
     * This is the same String type as stringAdapter, but it is used for optional fields, where a
     * null result is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun toJson(writer: JsonWriter, value: GalmelorPolicy?) {
        writeGalmelorPolicy(writer, value)
    }

    override fun fromJson(reader: JsonReader): GalmelorPolicy {
        // Every slot starts null so that after the loop an absent key can be told apart from one
        // that was read.
        var vehiclePlate: String? = null
        var series: String? = null
        var number: String? = null
        var source: String? = null
        var rsaId: Long? = null
        var offerId: Long? = null
        var status: String? = null
        var startDate: String? = null
        var expirationDate: String? = null
        var companyId: Long? = null
        var companyName: String? = null
        var companyLogo: String? = null
        var downloadUrl: String? = null
        var previewUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so new server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vehiclePlate = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails immediately with
                    // unexpectedNull, naming the field and the reader path.
                    if (vehiclePlate == null) throw Util.unexpectedNull("vehiclePlate", "vehiclePlate", reader)
                }

                1 -> {
                    series = stringAdapter.fromJson(reader)
                    if (series == null) throw Util.unexpectedNull("series", "series", reader)
                }

                2 -> {
                    number = stringAdapter.fromJson(reader)
                    if (number == null) throw Util.unexpectedNull("number", "number", reader)
                }

                3 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) throw Util.unexpectedNull("source", "source", reader)
                }

                4 -> {
                    // Optional fields accept null and absence alike. A repeated key overwrites the
                    // earlier value here, as in every branch.
                    rsaId = longAdapter.fromJson(reader)
                }

                5 -> {
                    offerId = longAdapter.fromJson(reader)
                }

                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    expirationDate = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    companyId = longAdapter.fromJson(reader)
                }

                10 -> {
                    companyName = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    companyLogo = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    previewUrl = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Required fields are checked only after the loop, because keys may arrive in any order.
        // For example, {"series":"A","number":"1","source":"s"} passes the loop but fails here on
        // vehiclePlate.
        if (vehiclePlate == null) throw Util.missingProperty("vehiclePlate", "vehiclePlate", reader)
        if (series == null) throw Util.missingProperty("series", "series", reader)
        if (number == null) throw Util.missingProperty("number", "number", reader)
        if (source == null) throw Util.missingProperty("source", "source", reader)

        // The arguments are positional and must follow the GalmelorPolicy constructor order;
        // companyLogo lands in companyLogoUrl.
        return GalmelorPolicy(
            vehiclePlate, series, number, source, rsaId, offerId, status,
            startDate, expirationDate, companyId, companyName, companyLogo,
            downloadUrl, previewUrl
        )
    }

    fun writeGalmelorPolicy(
        writer: JsonWriter,
        policy: GalmelorPolicy?
    ) {
        // A null policy cannot be written; wrapping the adapter with nullSafe() lets null pass
        // through.
        if (policy == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys go out in options order. Whether a key for a null optional value appears depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("vehiclePlate")
        stringAdapter.toJson(writer, policy.vehiclePlate)

        writer.name("series")
        stringAdapter.toJson(writer, policy.series)

        writer.name("number")
        stringAdapter.toJson(writer, policy.number)

        writer.name("source")
        stringAdapter.toJson(writer, policy.source)

        writer.name("rsaId")
        longAdapter.toJson(writer, policy.rsaId)

        writer.name("offerId")
        longAdapter.toJson(writer, policy.offerId)

        writer.name("status")
        nullableStringAdapter.toJson(writer, policy.status)

        writer.name("startDate")
        nullableStringAdapter.toJson(writer, policy.startDate)

        writer.name("expirationDate")
        nullableStringAdapter.toJson(writer, policy.expirationDate)

        writer.name("companyId")
        longAdapter.toJson(writer, policy.companyId)

        writer.name("companyName")
        nullableStringAdapter.toJson(writer, policy.companyName)

        writer.name("companyLogo")
        // companyLogoUrl is written under the key companyLogo, matching what fromJson reads, so a
        // write followed by a read gives back the same value.
        nullableStringAdapter.toJson(writer, policy.companyLogoUrl)

        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, policy.downloadUrl)

        writer.name("previewUrl")
        nullableStringAdapter.toJson(writer, policy.previewUrl)
        
        writer.endObject()
    }

    override fun toString(): String { 
        // 33 is exactly the length of "GeneratedJsonAdapter(GalmelorPolicy)", which is 21 + 11 + 1
        // characters.
        val n = 33
        val sb = StringBuilder(n)
        sb.append("GeneratedJsonAdapter(").append("GalmelorPolicy")
        sb.append(')')
        return sb.toString()
    }
}
