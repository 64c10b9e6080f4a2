/*
 * Converts InsurancePolicyResponse to and from JSON with Moshi. Reading walks one object and hands
 * the items array to a list adapter built for GalmelorPolicy. It rejects items that are null or
 * absent. Writing emits a single items field and refuses a null response.
 */
package ru.syredex.android.insurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InsurancePolicyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InsurancePolicyResponse>() {

    /**
     * selectName returns 0 for the items key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * This is resolved once at construction and used in both directions; the last argument is the
     * field name used when lookup fails.
     */
    private val listAdapter: JsonAdapter<List<GalmelorPolicy>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                GalmelorPolicy::class.java
            ),
            emptySet(),
            "items"
        )

    override fun toJson(writer: JsonWriter, value: InsurancePolicyResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): InsurancePolicyResponse {
        var items: List<GalmelorPolicy>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If items appears twice, the later value overwrites the earlier one.
                    items = listAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, naming the field and the reader path.
                    if (items == null) throw Util.unexpectedNull("items", "items", reader)
                }
            }
        }
        reader.endObject()

        // This is reached only when the items key never appeared in the object.
        if (items == null) throw Util.missingProperty("items", "items", reader)
        return InsurancePolicyResponse(items)
    }

    fun writeResponse(
        writer: JsonWriter,
        response: InsurancePolicyResponse?
    ) {
        // A null value cannot be written here; wrapping the adapter with nullSafe() lets null pass
        // through.
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, response.items)
        writer.endObject()
    }

    override fun toString(): String { 
        // 45 is exactly the length of the result, "GeneratedJsonAdapter(InsurancePolicyResponse)",
        // used as the builder's initial capacity.
        val n = 45
        val sb = StringBuilder(n)
        sb.append("GeneratedJsonAdapter(").append("InsurancePolicyResponse")
        sb.append(')')
        return sb.toString()
    }
}
