/*
 * Converts ProfileDocument to and from JSON by hand. fromJson reads each key into a nullable
 * local, checks the two required ids and then builds the result, while toJson writes every field
 * back. Some wire names differ from the property names: "driverLicenses" fills dls and "snilss"
 * fills snilses.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Inn

class ProfileDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileDocument>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * that order. Inserting or reordering names here would shift every branch.
     */
    private val options = JsonReader.Options.of("id", "profileId", "driverLicenses", "inns", "passports", "snilss")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val dlsAdapter: JsonAdapter<List<Dl>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Dl::class.java), emptySet(), "dls"
    )
    private val innsAdapter: JsonAdapter<List<Inn>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Inn::class.java), emptySet(), "inns"
    )
    private val passportsAdapter: JsonAdapter<List<Passport>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Passport::class.java), emptySet(), "passports"
    )
    private val snilsesAdapter: JsonAdapter<List<Snils>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Snils::class.java), emptySet(), "snilses"
    )

    /**
     * A list key that is missing keeps the constructor's empty list; an explicit null is an error.
     */
    override fun fromJson(reader: JsonReader): ProfileDocument {
        // Null means the key has not been seen yet. A repeated key overwrites the earlier value,
        // so the last occurrence wins.
        var id: Long? = null
        var profileId: Long? = null
        var dls: List<Dl>? = null
        var inns: List<Inn>? = null
        var passports: List<Passport>? = null
        var snilses: List<Snils>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required id throws JsonDataException at once, before
                // the rest of the object is read.
                0 -> id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> profileId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("profileId", "profileId", reader)
                2 -> dls = dlsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dls", "driverLicenses", reader)
                3 -> inns = innsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inns", "inns", reader)
                4 -> passports = passportsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("passports", "passports", reader)
                5 -> snilses = snilsesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("snilses", "snilss", reader)
                -1 -> {
                    // After selectName an unknown key is still pending, so both its name and its
                    // value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The required ids are checked only after endObject, so a missing one is reported once the
        // whole object has been consumed.
        val defaults = ProfileDocument(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            profileId = profileId ?: throw Util.missingProperty("profileId", "profileId", reader)
        )
        // copy replaces only the lists that appeared. For example,
        // {"id":1,"profileId":2,"inns":[]} keeps the default dls, passports and snilses and takes
        // the empty inns list from JSON.
        return defaults.copy(
            dls = dls ?: defaults.dls,
            inns = inns ?: defaults.inns,
            passports = passports ?: defaults.passports,
            snilses = snilses ?: defaults.snilses
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileDocument?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, including empty lists, under the same wire names
        // fromJson reads, so the output reads back unchanged.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("profileId")
        longAdapter.toJson(writer, value.profileId)
        writer.name("driverLicenses")
        dlsAdapter.toJson(writer, value.dls)
        writer.name("inns")
        innsAdapter.toJson(writer, value.inns)
        writer.name("passports")
        passportsAdapter.toJson(writer, value.passports)
        writer.name("snilss")
        snilsesAdapter.toJson(writer, value.snilses)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProfileDocument)"
    }
}
