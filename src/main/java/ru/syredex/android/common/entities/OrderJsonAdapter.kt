/*
 * Converts Order objects to and from JSON objects for Moshi, mapping twenty-six named keys onto
 * Order's properties. Decoding reads the keys in any order into local variables, using typed
 * delegate adapters that are fetched from Moshi once, when the adapter is created. It then builds
 * the Order either with a direct constructor call or, when accrualOriginalAmount is absent,
 * through a cached reflective constructor that lets Order apply its own default. The two
 * properties the constructor does not take, fine and closedByUser, are set on the built object
 * afterwards. Encoding writes the same keys in a fixed order through the same delegates.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.common.serializers.DateTime as DateAnnotation
import ru.syredex.android.prepay.entity.Person

/**
 * Apart from the cached constructor, the adapter keeps no state between calls, so one instance can
 * decode and encode any number of objects.
 */
class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * Lookup table for selectName. Each name's position is the index that the when in fromJson
     * matches on, so inserting or reordering a name here shifts the meaning of every branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "amount",
        "amountToPay", "accrualOriginalAmount", "number", "stsNumber", "driverLicense", "innNumber",
        "date", "uin", "description", "departmentName", "departmentPhone", "status", "imgUrl",
        "fileUrl", "entityName", "progress", "person", "deletedByUser", "deletedByUserDateTime",
        "stsId", "driverLicenseId", "innId", "fine", "closedByUser")

    /**
     * Long delegate shared by id, amount, amountToPay and accrualOriginalAmount, both when reading
     * and when writing.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "number")
    /**
     * Resolved exactly like stringAdapter. stsNumber, driverLicense, innNumber, imgUrl and fileUrl
     * can be null only because the branches that use this delegate store its result without a null
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sts")
    /**
     * Asks for the same Long type as idAdapter, but with a DateAnnotation qualifier. Moshi
     * therefore returns the adapter matched to that qualifier, and date goes through it rather
     * than through plain number reading.
     */
    private val dateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        setOf(DateAnnotation()), "date")
    private val progressAdapter: JsonAdapter<List<PayStatus>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        PayStatus::class.java), emptySet(), "progress")
    private val personAdapter: JsonAdapter<Person> = moshi.adapter(Person::class.java, emptySet(),
        "person")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "deletedByUser")
    /**
     * Uses the boxed Long type (javaObjectType) so that deletedByUserDateTime can come back as
     * null. Like dateAdapter, it carries the DateAnnotation qualifier.
     */
    private val deletedDateAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        setOf(DateAnnotation()), "deletedDate")
    /**
     * Boxed Long delegate for stsId, driverLicenseId and innId, whose null results are stored as
     * they come.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "stsId")

    /**
     * Reads fine, which is not a constructor argument; its result is assigned to the property
     * after the Order is built.
     */
    private val fineAdapter: JsonAdapter<Fine?> = moshi.adapter(Fine::class.java,
        emptySet(), "fine")

    /**
     * Holds Order's constructor that takes a default mask. It is looked up on the first decode
     * without accrualOriginalAmount and reused after that. Volatile makes a stored value visible
     * to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<Order>? = null

    /**
     * Unknown keys are skipped. A required key holding JSON null fails at once through
     * Util.unexpectedNull. A required key that never appears fails after the object is read,
     * through Util.missingProperty. The required keys are id, amount, amountToPay, number, date,
     * uin, description, departmentName, departmentPhone, status, entityName, progress, person and
     * deletedByUser.
     */
    override fun fromJson(reader: JsonReader): Order {
        var id: Long? = null
        var amount: Long? = null
        var amountToPay: Long? = null
        // The only local that starts non-null. When the key is absent this 0 is never used,
        // because mask0 then sends construction to the constructor that applies Order's default.
        var accrualOriginalAmount: Long = 0
        var number: String? = null
        var stsNumber: String? = null
        var driverLicense: String? = null
        var innNumber: String? = null
        var date: Long? = null
        var uin: String? = null
        var description: String? = null
        var departmentName: String? = null
        var departmentPhone: String? = null
        var status: String? = null
        var imgUrl: String? = null
        var fileUrl: String? = null
        var entityName: String? = null
        var progress: List<PayStatus>? = null
        var person: Person? = null
        var deletedByUser: Boolean? = null
        var deletedByUserDateTime: Long? = null
        var stsId: Long? = null
        var driverLicenseId: Long? = null
        var innId: Long? = null
        // A separate flag is needed because fine may legitimately be JSON null. It tells an
        // explicit null, which is assigned, apart from an absent key, which leaves Order's own
        // value.
        var fineWasSet = false
        var fine: Fine? = null
        var closedByUser: Boolean? = null
        reader.beginObject()
        // Bit mask of constructor parameters that should take their defaults. It starts with every
        // bit set, and only bit 3 (accrualOriginalAmount, the fourth parameter) is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            // Returns the index of the name in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // member.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    amount = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                }
                2 -> {
                    amountToPay = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amountToPay", "amountToPay", reader)
                }
                3 -> {
                    accrualOriginalAmount = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "accrualOriginalAmount",
                            "accrualOriginalAmount",
                            reader
                        )
                    // Clears bit 3: -1 and 0xfffffff7 gives 0xfffffff7, the exact value tested
                    // after the loop.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    number = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("number", "number", reader)
                }
                // Stored as read, so a JSON null here gives a null stsNumber rather than an error.
                5 -> stsNumber = nullableStringAdapter.fromJson(reader)
                6 -> driverLicense = nullableStringAdapter.fromJson(reader)
                7 -> innNumber = nullableStringAdapter.fromJson(reader)
                8 -> {
                    date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                }
                9 -> {
                    uin = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uin", "uin", reader)
                }
                10 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                }
                11 -> {
                    departmentName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("departmentName", "departmentName", reader)
                }
                12 -> {
                    departmentPhone = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("departmentPhone", "departmentPhone", reader)
                }
                13 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                14 -> imgUrl = nullableStringAdapter.fromJson(reader)
                15 -> fileUrl = nullableStringAdapter.fromJson(reader)
                16 -> {
                    entityName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entityName", "entityName", reader)
                }
                17 -> {
                    progress = progressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("progress", "progress", reader)
                }
                18 -> {
                    person = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull("person",
                        "person", reader)
                }
                19 -> {
                    deletedByUser = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deletedByUser", "deletedByUser", reader)
                }
                // Accepts JSON null and stores it, unlike the required fields above.
                20 -> deletedByUserDateTime = deletedDateAdapter.fromJson(reader)
                21 -> stsId = nullableLongAdapter.fromJson(reader)
                22 -> driverLicenseId = nullableLongAdapter.fromJson(reader)
                23 -> {
                    innId = nullableLongAdapter.fromJson(reader)
                }
                24 -> {
                    // Set before reading, so even a JSON null marks the key as seen.
                    fineWasSet = true
                    fine = fineAdapter.fromJson(reader)
                }
                // This branch rejects JSON null, so a null closedByUser after the loop can only
                // mean the key was absent.
                25 -> {
                    closedByUser = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("closedByUser", "closedByUser", reader)
                }
            }
        }
        // Closes the object before the required-key checks, so those checks run only after the
        // whole object has been consumed.
        reader.endObject()
        // With accrualOriginalAmount present, mask0 is 0xfffffff7 and Order's normal constructor
        // is called. Without it, mask0 stays -1 with bit 3 still set, and the else branch passes
        // -1 to the mask constructor so Order uses its declared default.
        if (mask0 == 0xfffffff7.toInt()) {
            // The named arguments leave out Order's last two constructor parameters, so those take
            // their declared defaults.
            val order = Order(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                amountToPay = amountToPay ?:
                        throw Util.missingProperty("amountToPay", "amountToPay", reader),
                accrualOriginalAmount = accrualOriginalAmount,
                number = number ?: throw Util.missingProperty("number", "number", reader),
                stsNumber = stsNumber,
                driverLicense = driverLicense,
                innNumber = innNumber,
                date = date ?: throw Util.missingProperty("date", "date", reader),
                uin = uin ?: throw Util.missingProperty("uin", "uin", reader),
                description = description ?: throw Util.missingProperty("description",
                    "description", reader),
                departmentName = departmentName ?: throw Util.missingProperty("departmentName",
                    "departmentName", reader),
                departmentPhone = departmentPhone ?: throw Util.missingProperty("departmentPhone",
                    "departmentPhone", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                imgUrl = imgUrl,
                fileUrl = fileUrl,
                entityName = entityName ?: throw Util.missingProperty("entityName",
                    "entityName", reader),
                progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
                person = person ?: throw Util.missingProperty("person", "person", reader),
                deletedByUser = deletedByUser ?: throw Util.missingProperty("deletedByUser",
                    "deletedByUser", reader),
                deletedByUserDateTime = deletedByUserDateTime,
                stsId = stsId,
                driverLicenseId = driverLicenseId,
                innId = innId

            )
            // Only a key that was present overrides the value Order was built with.
            if (fineWasSet) {
                order.fine = fine
            }
            // Keeps the constructed value when the key was absent.
            order.closedByUser = closedByUser ?: order.closedByUser
            return order
        } else {
            // The lookup types must match Order's default-argument constructor exactly: the
            // twenty-six declared parameters in order, then an Int mask and the
            // DefaultConstructorMarker. Non-null Long and Boolean parameters use primitive types,
            // and nullable Longs use java.lang.Long.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = cachedConstructor
            // Only the first decode that reaches this branch pays for the reflective lookup; later
            // ones reuse the stored constructor.
            if (localConstructor == null) {
                localConstructor = Order::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Person::class.java,
                    Boolean::class.javaPrimitiveType,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    Boolean::class.javaPrimitiveType,
                    java.lang.Long::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            }
            // Arguments follow the declared parameter order, and the required-key checks repeat
            // here, so a missing key fails the same way as in the direct branch. false and null go
            // to the last two parameters; their bits are still set in mask0 (-1), so Order applies
            // its defaults to them, as it does to accrualOriginalAmount. The final null is the
            // marker argument.
            val instance = localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                amountToPay ?: throw Util.missingProperty("amountToPay", "amountToPay", reader),
                accrualOriginalAmount, number
                    ?: throw Util.missingProperty("number", "number", reader),
                stsNumber,
                driverLicense,
                innNumber,
                date ?: throw Util.missingProperty("date", "date", reader),
                uin ?: throw Util.missingProperty("uin", "uin", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                departmentName ?: throw Util.missingProperty(
                    "departmentName",
                    "departmentName",
                    reader
                ),
                departmentPhone ?: throw Util.missingProperty(
                    "departmentPhone",
                    "departmentPhone",
                    reader
                ),
                status ?: throw Util.missingProperty("status", "status", reader),
                imgUrl,
                fileUrl,
                entityName ?: throw Util.missingProperty("entityName", "entityName", reader),
                progress ?: throw Util.missingProperty("progress", "progress", reader),
                person ?: throw Util.missingProperty("person", "person", reader),
                deletedByUser ?: throw Util.missingProperty("deletedByUser", "deletedByUser",
                    reader),
                deletedByUserDateTime,
                stsId,
                driverLicenseId,
                innId,
                false,
                null,
                mask0,
                null // DefaultConstructorMarker
            )
            // Same rule as the direct branch: fine is overridden only if its key appeared.
            if (fineWasSet) {
                instance.fine = fine
            }
            // Falls back to the value the constructor produced when closedByUser was absent.
            instance.closedByUser = closedByUser ?: instance.closedByUser
            return instance
        }
    }

    /**
     * Writes all twenty-six keys in the same order as options, including fine and closedByUser,
     * which the decoder sets after construction. Nullable properties are handed to their delegates
     * as they are.
     */
    override fun toJson(writer: JsonWriter, value: Order?) {
        // A null Order is rejected outright; as the message says, callers that need null output
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("amount")
        idAdapter.toJson(writer, value.amount)
        writer.name("amountToPay")
        idAdapter.toJson(writer, value.amountToPay)
        writer.name("accrualOriginalAmount")
        idAdapter.toJson(writer, value.accrualOriginalAmount)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("stsNumber")
        nullableStringAdapter.toJson(writer, value.stsNumber)
        writer.name("driverLicense")
        nullableStringAdapter.toJson(writer, value.driverLicense)
        writer.name("innNumber")
        nullableStringAdapter.toJson(writer, value.innNumber)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("uin")
        stringAdapter.toJson(writer, value.uin)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("departmentName")
        stringAdapter.toJson(writer, value.departmentName)
        writer.name("departmentPhone")
        stringAdapter.toJson(writer, value.departmentPhone)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("imgUrl")
        nullableStringAdapter.toJson(writer, value.imgUrl)
        writer.name("fileUrl")
        nullableStringAdapter.toJson(writer, value.fileUrl)
        writer.name("entityName")
        stringAdapter.toJson(writer, value.entityName)
        writer.name("progress")
        progressAdapter.toJson(writer, value.progress)
        writer.name("person")
        personAdapter.toJson(writer, value.person)
        writer.name("deletedByUser")
        booleanAdapter.toJson(writer, value.deletedByUser)
        writer.name("deletedByUserDateTime")
        deletedDateAdapter.toJson(writer, value.deletedByUserDateTime)
        writer.name("stsId")
        nullableLongAdapter.toJson(writer, value.stsId)
        writer.name("driverLicenseId")
        nullableLongAdapter.toJson(writer, value.driverLicenseId)
        writer.name("innId")
        nullableLongAdapter.toJson(writer, value.innId)
        writer.name("fine")
        fineAdapter.toJson(writer, value.fine)
        writer.name("closedByUser")
        booleanAdapter.toJson(writer, value.closedByUser)
        writer.endObject()
    }

    /**
     * Fixed label used when the adapter is printed. The capacity of 27 matches the built text:
     * "GeneratedJsonAdapter(" has 21 characters, "Order" adds 5 and ")" adds 1.
     */
    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Order").append(')')
        }
    }
}
