/*
 * Converts between a JSON object and Content: fromJson scans the object's keys once against a
 * fixed key table and builds Content only after the closing brace, while toJson writes the three
 * keys in a fixed order; one String adapter serves all three fields.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Content>() {

    /**
     * selectName returns a key's position in this table, so reordering it breaks the when branches
     * below; the JSON key imageUrl fills the property iconUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "imageUrl",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var iconUrl: String? = null
        while (reader.hasNext()) {
            // A repeated key keeps its last value; an explicit JSON null for any field throws
            // immediately.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> subtitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> iconUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iconUrl", "imageUrl", reader)
                -1 -> {
                    // Both the name and the value must be consumed, or the next selectName would
                    // land on the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so the keys may come in any order.
        return Content(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "imageUrl", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.endObject()
    }

    /**
     * 29 is 21 prefix characters plus 7 for Content plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Content").append(')')
    }
}
