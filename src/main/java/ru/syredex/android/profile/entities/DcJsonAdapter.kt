/*
 * DcJsonAdapter reads and writes Dc as a JSON object with the keys id, carId, cardNumber and
 * issueDate. It delegates each value to an adapter obtained once from the Moshi instance. Parsing
 * accepts the keys in any order and collects them into nullable locals, building a Dc only after
 * the object closes. Writing emits all four keys in a fixed order.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.serializers.NullToEmptyString

class DcJsonAdapter(moshi: Moshi) : JsonAdapter<Dc>() {
    /**
     * The index of each name here is the branch number in fromJson, so 0 is id and 3 is issueDate.
     * selectName returns -1 for any other key.
     */
    private val options = JsonReader.Options.of("id", "carId", "cardNumber", "issueDate")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")
    /**
     * issueDate alone uses the adapter Moshi resolves for the NullToEmptyString qualifier.
     */
    private val stringNullToEmptyAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(NullToEmptyString()),
        "issueDate"
    )

    override fun fromJson(reader: JsonReader): Dc {
        var id: Long? = null
        var transportId: Long? = null
        var number: String? = null
        var issueDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value throws at once. The error names both the Kotlin
                // property and the JSON key. A repeated key overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> transportId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transportId", "carId", reader)
                2 -> number = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("number", "cardNumber", reader)
                3 -> issueDate = stringNullToEmptyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("issueDate", "issueDate", reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object throws missingProperty. For example,
        // {"id":1,"carId":2,"cardNumber":"x"} fails on issueDate.
        return Dc(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            transportId = transportId ?: throw Util.missingProperty("transportId", "carId", reader),
            number = number ?: throw Util.missingProperty("number", "cardNumber", reader),
            issueDate = issueDate ?: throw Util.missingProperty("issueDate", "issueDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Dc?) {
        // A null Dc throws instead of being written as JSON null, unless the adapter is wrapped
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("carId")
        longAdapter.toJson(writer, value.transportId)
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value.number)
        writer.name("issueDate")
        stringNullToEmptyAdapter.toJson(writer, value.issueDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Dc)"
    }
}
