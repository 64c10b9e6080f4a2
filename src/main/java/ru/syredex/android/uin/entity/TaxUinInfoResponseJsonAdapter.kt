/*
 * Converts TaxUinInfoResponse to and from JSON, using tax and profile adapters fetched from Moshi
 * once. Reading matches each key against the options list and skips unknown keys. Tax may remain
 * null, but profile is enforced as non-null in two places: when the key holds null and when the
 * key is absent.
 */
package ru.syredex.android.uin.entity

import ru.syredex.android.common.entities.Tax
import ru.syredex.android.profile.entities.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxUinInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaxUinInfoResponse>() {

    /**
     * Positions 0 and 1 here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tax", "profile")

    private val taxAdapter: JsonAdapter<Tax?> = moshi.adapter(Tax::class.java, emptySet(), "tax")
    private val profileAdapter: JsonAdapter<Profile?> = moshi.adapter(Profile::class.java, emptySet(), "profile")

    override fun fromJson(reader: JsonReader): TaxUinInfoResponse {
        var tax: Tax? = null
        var profile: Profile? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tax = taxAdapter.fromJson(reader)

                1 -> {
                    profile = profileAdapter.fromJson(reader)

                    // An explicit JSON null for "profile" fails at once with an unexpected-null
                    // error that names the property and the reader's path.
                    if (profile == null) {
                        val exception = Util.unexpectedNull("profile", "profile", reader)

                        throw exception
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return TaxUinInfoResponse(
            tax = tax,
            profile = profile ?: run {
                val exception = Util.missingProperty("profile", "profile", reader)

                throw exception
            }
        )
    }

    /**
     * A null response is rejected rather than written as JSON null. Both names are always emitted,
     * in the order tax, profile.
     */
    override fun toJson(writer: JsonWriter, value_: TaxUinInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()

            name("tax")
            taxAdapter.toJson(writer, value_.tax)

            name("profile")
            profileAdapter.toJson(writer, value_.profile)

            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaxUinInfoResponse)"
    }
}
