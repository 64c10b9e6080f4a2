/*
 * Reads and writes DlListResponse as a JSON object whose single key driverLicense holds an array.
 * The array goes to a List<Dl> adapter built from the shared Moshi instance, and any other key is
 * skipped on read; toJson emits only that key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Dl

class DlListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DlListResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "driverLicense",
    )
    /**
     * The element type is carried in the parameterized type, so Moshi's Dl adapter decodes each
     * array entry.
     */
    private val listAdapter: JsonAdapter<List<Dl>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Dl::class.java),
        emptySet(),
        "dlList",
    )

    override fun fromJson(reader: JsonReader): DlListResponse {
        reader.beginObject()
        var dlList: List<Dl>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws immediately; an empty array yields an empty list.
                0 -> dlList = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dlList", "driverLicense", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} skips other, leaves dlList null and throws a missing-property error
        // naming dlList and driverLicense.
        return DlListResponse(
            dlList = dlList ?: throw Util.missingProperty("dlList", "driverLicense", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DlListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("driverLicense")
        listAdapter.toJson(writer, value.dlList)
        writer.endObject()
    }

    /**
     * 36 is 21 prefix characters plus 14 for DlListResponse plus 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DlListResponse").append(')')
    }
}
