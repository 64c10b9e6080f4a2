/*
 * Converts Profile to and from JSON by hand, in the same pattern as the document adapter. Only id
 * is required, and the wire keys "cars" and "profileOrganizations" map to transports and
 * organizations.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Organization

class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
    /**
     * The branch numbers in fromJson are positions in this list, so its order must match them.
     */
    private val options = JsonReader.Options.of("id", "profileDocuments", "cars", "profileOrganizations")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val documentsAdapter: JsonAdapter<List<ProfileDocument>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProfileDocument::class.java), emptySet(), "profileDocuments"
    )
    private val transportsAdapter: JsonAdapter<List<Transport>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Transport::class.java), emptySet(), "transports"
    )
    private val organizationsAdapter: JsonAdapter<List<Organization>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Organization::class.java), emptySet(), "organizations"
    )

    /**
     * A list key that is missing keeps the constructor's empty list; an explicit null is an error.
     */
    override fun fromJson(reader: JsonReader): Profile {
        // A key seen twice keeps its last value.
        var id: Long? = null
        var profileDocuments: List<ProfileDocument>? = null
        var transports: List<Transport>? = null
        var organizations: List<Organization>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                // An explicit null for any of the three lists throws at once, naming both the
                // property and its wire key.
                1 -> profileDocuments = documentsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("profileDocuments", "profileDocuments", reader)
                2 -> transports = transportsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transports", "cars", reader)
                3 -> organizations = organizationsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("organizations", "profileOrganizations", reader)
                -1 -> {
                    // Unknown keys are skipped, both name and value, so unexpected fields are
                    // ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing id throws only after the whole object is consumed. Lists absent from the JSON
        // keep Profile's defaults through copy; for example, {"id":7,"cars":[]} keeps the default
        // documents and organizations.
        val defaults = Profile(id = id ?: throw Util.missingProperty("id", "id", reader))
        return defaults.copy(
            profileDocuments = profileDocuments ?: defaults.profileDocuments,
            transports = transports ?: defaults.transports,
            organizations = organizations ?: defaults.organizations
        )
    }

    override fun toJson(writer: JsonWriter, value: Profile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all four keys on every call, using the wire names so the output reads back
        // through fromJson.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("profileDocuments")
        documentsAdapter.toJson(writer, value.profileDocuments)
        writer.name("cars")
        transportsAdapter.toJson(writer, value.transports)
        writer.name("profileOrganizations")
        organizationsAdapter.toJson(writer, value.organizations)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Profile)"
    }
}
