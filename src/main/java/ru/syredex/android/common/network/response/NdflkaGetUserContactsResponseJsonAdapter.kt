/*
 * Maps NdflkaGetUserContactsResponse to and from a JSON object with lastname, firstname, phone and
 * email keys, all read by one String adapter. fromJson clears one mask bit per key it meets and
 * skips unknown keys. After the object closes, the mask decides between the primary constructor
 * and Kotlin's defaults constructor. toJson always writes all four keys in a fixed order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NdflkaGetUserContactsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NdflkaGetUserContactsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("lastname", "firstname",
        "phone", "email")
    /**
     * This adapter is nullable, so an explicit JSON null is stored as null and still counts as
     * present.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "lastname")

    @Volatile
    private var constructorCache: Constructor<NdflkaGetUserContactsResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NdflkaGetUserContactsResponse)"
    }

    override fun fromJson(reader: JsonReader): NdflkaGetUserContactsResponse {
        var lastname: String? = null
        var firstname: String? = null
        var phone: String? = null
        var email: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lastname = stringAdapter.fromJson(reader)
                    // Bits 0 to 3 follow parameter order: lastname, firstname, phone, email.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    firstname = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low four bits cleared means every key appeared. For example, a body with just
        // lastname and phone leaves mask 0xfffffffa, so the defaults path runs instead.
        if (mask == 0xfffffff0.toInt()) {
            return NdflkaGetUserContactsResponse(
                lastname,
                firstname,
                phone,
                email
            )
        }

        // This constructor is looked up by reflection once and then cached in the volatile field.
        // Its parameters are four Strings, the int mask and the marker type.
        val localConstructor = constructorCache
            ?: NdflkaGetUserContactsResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
        // Bits still set, such as firstname and email in the example above, make those parameters
        // take their null defaults.
        return localConstructor.newInstance(
            lastname,
            firstname,
            phone,
            email,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NdflkaGetUserContactsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastname)
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstname)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
