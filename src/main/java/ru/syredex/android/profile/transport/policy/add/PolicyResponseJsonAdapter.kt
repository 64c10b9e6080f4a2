/*
 * Reads and writes PolicyResponse as a one-field JSON object, handing the nested policy value to
 * the adapter Moshi provides for Policy, so Policy's own fields are parsed there.
 */
package ru.syredex.android.profile.transport.policy.add

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Policy

class PolicyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PolicyResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("policy")
    private val policyAdapter: JsonAdapter<Policy> = moshi.adapter(Policy::class.java, emptySet(), "policy")

    override fun toString(): String = "GeneratedJsonAdapter(${"PolicyResponse"})"

    override fun fromJson(reader: JsonReader): PolicyResponse {
        var policy: Policy? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the policy key; -1 covers every other name, whose name and value are both
            // skipped so extra fields do not break parsing. An explicit null policy throws
            // immediately.
            when (reader.selectName(options)) {
                0 -> {
                    policy = policyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "policy", "policy", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails when the object closed without any policy key; a repeated key keeps the last
        // parsed value.
        return PolicyResponse(policy = policy ?: throw Util.missingProperty("policy", "policy", reader))
    }

    override fun toJson(writer: JsonWriter, value: PolicyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("policy")
        policyAdapter.toJson(writer, value.policy)
        writer.endObject()
    }
}
