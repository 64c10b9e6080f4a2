/*
 * Converts FineUinInfoResponse to and from JSON, using property adapters that are fetched from
 * Moshi once at construction. Reading goes through the object key by key and matches each name
 * against the options list. It then stores the value through the adapter for that index. Writing
 * always emits all three names in a fixed order.
 */
package ru.syredex.android.uin.entity

import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.profile.entities.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FineUinInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FineUinInfoResponse>() {

    /**
     * The positions here must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fine", "order", "profile")

    private val fineAdapter: JsonAdapter<Fine?> = moshi.adapter(Fine::class.java, emptySet(), "fine")
    private val orderAdapter: JsonAdapter<Order?> = moshi.adapter(Order::class.java, emptySet(), "order")
    private val profileAdapter: JsonAdapter<Profile?> = moshi.adapter(Profile::class.java, emptySet(), "profile")

    override fun fromJson(reader: JsonReader): FineUinInfoResponse {
        var fine: Fine? = null
        var order: Order? = null
        var profile: Profile? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // An unlisted key yields -1 and is skipped along with its value. A key that never
            // appears leaves its field null, because none is required. A repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> fine = fineAdapter.fromJson(reader)
                1 -> order = orderAdapter.fromJson(reader)
                2 -> profile = profileAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return FineUinInfoResponse(
            fine = fine,
            order = order,
            profile = profile
        )
    }

    /**
     * A null response is rejected with an exception rather than written as JSON null; a nullSafe
     * wrapper is needed for that case.
     */
    override fun toJson(writer: JsonWriter, value_: FineUinInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()

            name("fine")
            fineAdapter.toJson(writer, value_.fine)

            name("order")
            orderAdapter.toJson(writer, value_.order)

            name("profile")
            profileAdapter.toJson(writer, value_.profile)

            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FineUinInfoResponse)"
    }
}
