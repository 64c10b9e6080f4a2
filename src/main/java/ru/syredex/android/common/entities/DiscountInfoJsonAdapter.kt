/*
 * Converts DiscountInfo to and from JSON objects with the keys discountUntil and fullAmount,
 * handing each value to an adapter obtained from the Moshi instance. Reading collects fields in
 * any order, ignores unknown keys and checks required values after the object ends. Writing always
 * emits both keys.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DiscountInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "discountUntil", "fullAmount"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "discountUntil"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "fullAmount"
    )

    /**
     * The capacity 34 is exactly the length of "GeneratedJsonAdapter(DiscountInfo)": 21 + 12 + 1.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DiscountInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): DiscountInfo {
        var discountUntil: String? = null
        var fullAmount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there, whose
            // name and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> discountUntil = stringAdapter.fromJson(reader)

                // An explicit null fullAmount fails here, while a missing fullAmount key fails
                // after the loop with missingProperty.
                1 -> fullAmount =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fullAmount", "fullAmount", reader)
            }
        }
        reader.endObject()

        return DiscountInfo(
            discountUntil = discountUntil,
            fullAmount = fullAmount ?: throw Util.missingProperty("fullAmount", "fullAmount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: DiscountInfo?) {
        if (value == null) {
            // Null input is rejected; a caller that must write null has to wrap this adapter with
            // nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("discountUntil")
        stringAdapter.toJson(
            writer,
            value.discountUntil
        )
        writer.name("fullAmount")
        intAdapter.toJson(
            writer,
            value.fullAmount
        )
        writer.endObject()
    }
}
