/*
 * Reads and writes the JSON form of PolicyStatusResponse, whose single required field is the
 * "items" list of PolicyStatusItem. Parsing walks the object once, sends "items" to a list adapter
 * obtained from the Moshi instance, and skips every other key. Writing always emits exactly one
 * "items" field.
 */
package ru.syredex.android.policy.status.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.io.IOException

class PolicyStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PolicyStatusResponse>() {

    /**
     * Pre-encoded key table: selectName returns 0 for "items" and -1 for any other key.
     */
    private val options: Options = Options.of("items")

    /**
     * Delegates each element to whatever adapter Moshi has registered for PolicyStatusItem, so
     * item parsing rules live outside this class.
     */
    private val itemsAdapter: JsonAdapter<List<PolicyStatusItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PolicyStatusItem::class.java),
        emptySet(),
        "items"
    )

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PolicyStatusResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): PolicyStatusResponse {
        var items: List<PolicyStatusItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "items" key is not rejected; the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while an absent key fails later at
                // construction, so the two cases give different errors.
                0 -> items = itemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> reader.run {
                    skipName()
                    skipValue()
                }
            }
        }
        reader.endObject()
        return PolicyStatusResponse(
            items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    fun writeResponse(writer: JsonWriter, response: PolicyStatusResponse?) {
        // A null response throws rather than writing JSON null; callers needing null output must
        // use a nullSafe wrapper.
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, response.items)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(42)
            .append("GeneratedJsonAdapter(")
            .append("PolicyStatusResponse")
            .append(')')
            .toString()
    }
}
