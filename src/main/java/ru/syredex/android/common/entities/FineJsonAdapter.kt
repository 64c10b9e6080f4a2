/*
 * Converts Fine objects to and from JSON objects with Moshi, handing each property's value to a
 * child adapter for its type; those adapters are fetched once from the Moshi instance at
 * construction. fromJson streams the object's names and maps each one through a fixed name table
 * to a position. It keeps the decoded value in a local and clears a bit in one of two masks when a
 * property with a default is seen. When the object closes, it calls Fine's primary constructor if
 * every such property was present; otherwise it calls Kotlin's synthetic default-arguments
 * constructor, found by reflection and cached. toJson writes every property back under its JSON
 * name in a fixed order.
 */
package ru.syredex.android.common.entities

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.common.serializers.AnyBoolean as ClosedByUser
import ru.syredex.android.common.serializers.Coordinates as LatLngFormat
import ru.syredex.android.common.serializers.DateTime as OffenceTime

class FineJsonAdapter(moshi: Moshi) : JsonAdapter<Fine>() {

    /**
     * The position of each name here is the index selectName returns, and fromJson's when branches
     * and mask bits depend on it. Inserting, removing or reordering a name shifts every later
     * branch. Several JSON names differ from the Fine property they fill, such as "is_overdue",
     * "closed_by_user" and "timeToPaid".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "fineStatus", "fineAmount", "amountToPay", "accrualOriginalAmount", "ordinanceNumber",
        "offenceDateTime", "offenceLocation", "offenceType", "offenceDesc", "offenceShortDescription",
        "coordinates", "mapUrl", "gibddINN", "gibddOKTMO", "gibddName", "gibddPhone", "gibddPlace",
        "gibddCoordinates", "is_overdue", "vehicleModel", "vehiclePlate", "stsNumber", "driverLicense",
        "innNumber", "statementDate", "fileUrl", "photos", "closed_by_user", "paid_another_where",
        "discountInfo", "progress", "fineStatusRule", "photoRequestAllowed", "orderId", "timeToPaid",
        "deletedByUser", "deletedByUserDateTime", "finePdfUrl", "disputeUrl", "stsId", "driverLicenseId",
        "innId",
    )

    /**
     * The third argument is a field name that Moshi uses only when describing a failed adapter
     * lookup. This one adapter decodes id and the three money amounts.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fineStatus")
    /**
     * The boxed Long type carries the DateTime qualifier imported as OffenceTime, so Moshi picks
     * whatever adapter is registered for that qualifier. It is reused for offenceDateTime,
     * statementDate and deletedByUserDateTime.
     */
    private val offenceTimeAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, setOf(OffenceTime()), "offenceTime")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "offenceLocation")
    /**
     * The Coordinates qualifier means coordinates and gibddCoordinates are decoded by the adapter
     * registered for that qualifier, not by a plain LatLng adapter.
     */
    private val latLngAdapter: JsonAdapter<LatLng?> = moshi.adapter(LatLng::class.java, setOf(LatLngFormat()), "coordinates")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isOverdue")
    /**
     * Built as the parameterized type List<String> so the element type survives erasure when Moshi
     * looks up the adapter.
     */
    private val photosAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "photos"
    )
    /**
     * A Boolean qualified with the AnyBoolean annotation (imported as ClosedByUser). It is used
     * for both closed_by_user and photoRequestAllowed, while the other flags go through the plain
     * booleanAdapter.
     */
    private val closedByUserAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(ClosedByUser()), "isClosedByUser")
    private val discountInfoAdapter: JsonAdapter<DiscountInfo?> = moshi.adapter(DiscountInfo::class.java, emptySet(), "discountInfo")
    private val progressAdapter: JsonAdapter<List<PayStatus>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PayStatus::class.java),
        emptySet(), "progress"
    )
    /**
     * A boxed Long, so a JSON null can come back as null. It is shared by orderId, stsId,
     * driverLicenseId and innId.
     */
    private val orderIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "orderId")
    /**
     * Reads the JSON key "timeToPaid", which fills Fine's timeToPaid parameter.
     */
    private val daysLeftToPayAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "daysLeftToPay")

    @Volatile
    private var constructorRef: Constructor<Fine>? = null

    /**
     * Reads one JSON object into locals and fails with Moshi's JsonDataException when a non-null
     * property holds JSON null or a required one is absent. Unknown names are skipped, and a
     * repeated name overwrites the earlier value. The two masks decide which constructor builds
     * the result.
     */
    override fun fromJson(reader: JsonReader): Fine {
        // These primitives start at zero only as placeholders. When their key is absent the mask
        // bit stays set, and Fine's own default replaces the placeholder in the synthetic
        // constructor.
        var fineAmount = 0L
        var amountToPay = 0L
        var accrualOriginalAmount = 0L
        var daysLeftToPay: Int = 0
        reader.beginObject()
        // Each bit stays set while the property with a default value has not been read.
        var setterMask0 = -1
        // Bit n of setterMask0 stands for constructor parameter n, and bit n of setterMask1 for
        // parameter 32 + n, the layout of Kotlin's default-arguments constructor. For example,
        // orderId is parameter 34, so it uses bit 2 of setterMask1.
        var setterMask1 = -1

        // Non-null properties without defaults are held as nullable locals, so a missing key can
        // be detected after the loop and reported by missingProperty.
        var id: Long? = null
        var fineStatus: String? = null
        var isPaidAnotherWhere = false
        var ordinanceNumber: String? = null
        var offenceTime: Long? = null
        var offenceLocation: String? = null
        var offenceType: String? = null
        var offenceDesc: String? = null
        var offenceShortDescription: String? = null
        var coordinates: LatLng? = null
        var mapUrl: String? = null
        var gibddINN: String? = null
        var gibddOKTMO: String? = null
        var gibddName: String? = null
        var gibddPhone: String? = null
        var gibddPlace: String? = null
        var gibddCoordinates: LatLng? = null
        var isOverdue = false
        var vehicleModel: String? = null
        var vehiclePlate: String? = null
        var stsNumber: String? = null
        var driverLicense: String? = null
        var innNumber: String? = null
        var statementDate: Long? = null
        var fileUrl: String? = null
        var photos: List<String>? = null
        var isClosedByUser = false
        var discountInfo: DiscountInfo? = null
        var progress: List<PayStatus>? = null
        var fineStatusRule: String? = null
        var isPhotoRequestAllowed: Boolean? = null
        var orderId: Long? = null
        var deletedByUser: Boolean? = null
        var deletedByUserDateTime: Long? = null
        var finePdfUrl: String? = null
        var disputeUrl: String? = null
        var stsId: Long? = null
        var driverLicenseId: Long? = null
        var innId: Long? = null

        // Loops until the object's closing brace, so the order of keys in the input does not
        // matter.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // A JSON null for a non-null property fails at once, and unexpectedNull names both
                // the Kotlin property and the JSON key.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> fineStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fineStatus", "fineStatus", reader)
                2 -> {
                    fineAmount = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fineAmount", "fineAmount", reader)
                    // Clears bit 2 for parameter 2, fineAmount. For instance, -1 becomes
                    // 0xfffffffb, which records that the JSON supplied a value and no default is
                    // wanted.
                    setterMask0 = setterMask0 and (1 shl 2).inv()
                }
                3 -> {
                    amountToPay = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amountToPay", "amountToPay", reader)
                    setterMask0 = setterMask0 and (1 shl 3).inv()
                }
                4 -> {
                    accrualOriginalAmount = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accrualOriginalAmount", "accrualOriginalAmount", reader)
                    setterMask0 = setterMask0 and (1 shl 4).inv()
                }
                5 -> ordinanceNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ordinanceNumber", "ordinanceNumber", reader)
                // A null result is kept, since offenceDateTime is nullable. No mask bit is
                // touched, so an absent key just leaves null.
                6 -> {
                    offenceTime = offenceTimeAdapter.fromJson(reader)
                }
                7 -> offenceLocation = nullableStringAdapter.fromJson(reader)
                8 -> offenceType = nullableStringAdapter.fromJson(reader)
                9 -> offenceDesc = nullableStringAdapter.fromJson(reader)
                10 -> offenceShortDescription = nullableStringAdapter.fromJson(reader)
                11 -> {
                    coordinates = latLngAdapter.fromJson(reader)
                }
                12 -> mapUrl = nullableStringAdapter.fromJson(reader)
                13 -> gibddINN = nullableStringAdapter.fromJson(reader)
                14 -> gibddOKTMO = nullableStringAdapter.fromJson(reader)
                15 -> gibddName = nullableStringAdapter.fromJson(reader)
                16 -> gibddPhone = nullableStringAdapter.fromJson(reader)
                17 -> gibddPlace = nullableStringAdapter.fromJson(reader)
                18 -> {
                    gibddCoordinates = latLngAdapter.fromJson(reader)
                }
                // The JSON key "is_overdue" fills isOverdue, and clearing bit 19 matches its
                // parameter position in the constructor.
                19 -> {
                    isOverdue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isOverdue", "is_overdue", reader)
                    setterMask0 = setterMask0 and (1 shl 19).inv()
                }
                20 -> vehicleModel = nullableStringAdapter.fromJson(reader)
                21 -> vehiclePlate = nullableStringAdapter.fromJson(reader)
                22 -> stsNumber = nullableStringAdapter.fromJson(reader)
                23 -> driverLicense = nullableStringAdapter.fromJson(reader)
                24 -> innNumber = nullableStringAdapter.fromJson(reader)
                25 -> {
                    statementDate = offenceTimeAdapter.fromJson(reader)
                }
                26 -> fileUrl = nullableStringAdapter.fromJson(reader)
                27 -> photos = photosAdapter.fromJson(reader)
                // Decoded through the AnyBoolean-qualified adapter. A null result still fails, and
                // bit 28 records that the key was present.
                28 -> {
                    isClosedByUser = closedByUserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isClosedByUser", "closed_by_user", reader)
                    setterMask0 = setterMask0 and (1 shl 28).inv()
                }
                // The plain booleanAdapter decodes paid_another_where. It is parameter 29 even
                // though its local is declared near the top.
                29 -> {
                    isPaidAnotherWhere = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPaidAnotherWhere", "paid_another_where", reader)
                    setterMask0 = setterMask0 and (1 shl 29).inv()
                }
                30 -> {
                    discountInfo = discountInfoAdapter.fromJson(reader)
                }
                // A present progress must be non-null. Clearing bit 31 clears the sign bit, which
                // is why the expected mask 0x4ff7ffe3 has its top bit clear.
                31 -> {
                    progress = this.progressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("progress", "progress", reader)
                    setterMask0 = setterMask0 and (1 shl 31).inv()
                }
                32 -> fineStatusRule = nullableStringAdapter.fromJson(reader)
                33 -> {
                    // Required and non-null, but no mask bit is cleared here. Its presence is
                    // enforced only by missingProperty after the loop.
                    isPhotoRequestAllowed = closedByUserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPhotoRequestAllowed", "photoRequestAllowed", reader)
                }
                // Clears bit 2 of setterMask1 even when the JSON value is null, so an explicit
                // null is passed through instead of being replaced by a default.
                34 -> {
                    orderId = orderIdAdapter.fromJson(reader)
                    setterMask1 = setterMask1 and (1 shl 2).inv()
                }
                35 -> {
                    // Bit 3 of setterMask1 covers parameter 35, timeToPaid.
                    daysLeftToPay = daysLeftToPayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("daysLeftToPay", "timeToPaid", reader)
                    setterMask1 = setterMask1 and (1 shl 3).inv()
                }
                // Uses the unqualified boolean adapter. A null value fails here, while a missing
                // key is reported after the loop.
                36 -> {
                    deletedByUser = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deletedByUser", "deletedByUser", reader)
                }
                37 -> deletedByUserDateTime = offenceTimeAdapter.fromJson(reader)
                38 -> finePdfUrl = nullableStringAdapter.fromJson(reader)
                39 -> disputeUrl = nullableStringAdapter.fromJson(reader)
                // stsId, driverLicenseId and innId each take a nullable Long and touch no mask, so
                // an absent key leaves null.
                40 -> stsId = orderIdAdapter.fromJson(reader)
                41 -> driverLicenseId = orderIdAdapter.fromJson(reader)
                42 -> innId = orderIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched name and skipValue drops its whole value,
                    // including nested objects or arrays, which keeps the reader aligned on the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        // Fails if the reader is not at the end of the current object.
        reader.endObject()

        // Every property with a default value was present, so the primary constructor can be used.
        if (setterMask0 == 0x4ff7ffe3 && setterMask1 == -13) {
            // The expected masks come from clearing bits 2, 3, 4, 19, 28, 29 and 31 of -1, which
            // gives 0x4ff7ffe3, and bits 2 and 3 of -1, which gives -13. On this path progress is
            // non-null, because bit 31 is cleared only after a non-null read. If fineAmount was
            // absent, bit 2 stays set, setterMask0 becomes 0x4ff7ffe7, and control falls through
            // to the reflective path.
            return Fine(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                fineStatus = fineStatus ?: throw Util.missingProperty("fineStatus", "fineStatus", reader),
                fineAmount = fineAmount,
                amountToPay = amountToPay,
                accrualOriginalAmount = accrualOriginalAmount,
                ordinanceNumber = ordinanceNumber ?: throw Util.missingProperty(
                    "ordinanceNumber", "ordinanceNumber",
                    reader
                ),
                offenceDateTime = offenceTime,
                offenceLocation = offenceLocation,
                offenceType = offenceType,
                offenceDesc = offenceDesc,
                offenceShortDescription = offenceShortDescription,
                coordinates = coordinates,
                mapUrl = mapUrl,
                gibddInn = gibddINN,
                gibddOktmo = gibddOKTMO,
                gibddName = gibddName,
                gibddPhone = gibddPhone,
                gibddPlace = gibddPlace,
                gibddCoordinates = gibddCoordinates,
                isOverdue = isOverdue,
                vehicleModel = vehicleModel,
                vehiclePlate = vehiclePlate,
                stsNumber = stsNumber,
                driverLicense = driverLicense,
                innNumber = innNumber,
                statementDate = statementDate,
                fileUrl = fileUrl,
                photos = photos,
                closedByUser = isClosedByUser,
                paidAnotherWhere = isPaidAnotherWhere,
                discountInfo = discountInfo,
                progress = progress as List<PayStatus>,
                fineStatusRule = fineStatusRule,
                photoRequestAllowed = isPhotoRequestAllowed ?: throw Util.missingProperty(
                    "isPhotoRequestAllowed",
                    "photoRequestAllowed", reader
                ),
                orderId = orderId,
                timeToPaid = daysLeftToPay,
                deletedByUser = deletedByUser ?: throw Util.missingProperty(
                    "deletedByUser", "deletedByUser",
                    reader
                ),
                deletedByUserDateTime = deletedByUserDateTime,
                finePdfUrl = finePdfUrl,
                disputeUrl = disputeUrl,
                stsId = stsId,
                driverLicenseId = driverLicenseId,
                innId = innId,
            )
        }

        // Some defaults are needed: call the synthetic constructor with the masks so Fine applies them.
        val localConstructor: Constructor<Fine> = this.constructorRef ?: Fine::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            LatLng::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            LatLng::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            DiscountInfo::class.java,
            List::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Long::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Arguments follow the synthetic constructor's parameter list. First come the 43 decoded
        // values, then false, null, false, null for four further parameters that no JSON key
        // fills; their bits (setterMask1 bits 11 to 14) stay set, so Fine computes their defaults.
        // Last come the two masks and a null marker. For any parameter with a default and a set
        // bit, the constructor ignores the passed argument.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            fineStatus ?: throw Util.missingProperty("fineStatus", "fineStatus", reader),
            fineAmount,
            amountToPay,
            accrualOriginalAmount,
            ordinanceNumber ?: throw Util.missingProperty("ordinanceNumber", "ordinanceNumber", reader),
            offenceTime,
            offenceLocation,
            offenceType,
            offenceDesc,
            offenceShortDescription,
            coordinates,
            mapUrl,
            gibddINN,
            gibddOKTMO,
            gibddName,
            gibddPhone,
            gibddPlace,
            gibddCoordinates,
            isOverdue,
            vehicleModel,
            vehiclePlate,
            stsNumber,
            driverLicense,
            innNumber,
            statementDate,
            fileUrl,
            photos,
            isClosedByUser,
            isPaidAnotherWhere,
            discountInfo,
            progress,
            fineStatusRule,
            isPhotoRequestAllowed ?: throw Util.missingProperty(
                "isPhotoRequestAllowed",
                "photoRequestAllowed", reader
            ),
            orderId,
            daysLeftToPay,
            deletedByUser ?: throw Util.missingProperty("deletedByUser", "deletedByUser", reader),
            deletedByUserDateTime,
            finePdfUrl,
            disputeUrl,
            stsId,
            driverLicenseId,
            innId,
            false,
            null,
            false,
            null,
            setterMask0,
            setterMask1,
            null
        )
    }

    /**
     * Writes every property, nulls included, under the same JSON names fromJson accepts. Whether a
     * null name-value pair actually appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Fine?) {
        // A null Fine cannot be written directly; wrapping this adapter with nullSafe() writes
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("fineStatus")
        stringAdapter.toJson(writer, value.fineStatus)
        writer.name("fineAmount")
        longAdapter.toJson(writer, value.fineAmount)
        writer.name("amountToPay")
        longAdapter.toJson(writer, value.amountToPay)
        writer.name("accrualOriginalAmount")
        longAdapter.toJson(writer, value.accrualOriginalAmount)
        writer.name("ordinanceNumber")
        stringAdapter.toJson(writer, value.ordinanceNumber)
        writer.name("offenceDateTime")
        offenceTimeAdapter.toJson(writer, value.offenceDateTime)
        writer.name("offenceLocation")
        nullableStringAdapter.toJson(writer, value.offenceLocation)
        writer.name("offenceType")
        nullableStringAdapter.toJson(writer, value.offenceType)
        writer.name("offenceDesc")
        nullableStringAdapter.toJson(writer, value.offenceDesc)
        writer.name("offenceShortDescription")
        nullableStringAdapter.toJson(writer, value.offenceShortDescription)
        writer.name("coordinates")
        latLngAdapter.toJson(writer, value.coordinates)
        writer.name("mapUrl")
        nullableStringAdapter.toJson(writer, value.mapUrl)
        writer.name("gibddINN")
        nullableStringAdapter.toJson(writer, value.gibddInn)
        writer.name("gibddOKTMO")
        nullableStringAdapter.toJson(writer, value.gibddOktmo)
        writer.name("gibddName")
        nullableStringAdapter.toJson(writer, value.gibddName)
        writer.name("gibddPhone")
        nullableStringAdapter.toJson(writer, value.gibddPhone)
        writer.name("gibddPlace")
        nullableStringAdapter.toJson(writer, value.gibddPlace)
        writer.name("gibddCoordinates")
        latLngAdapter.toJson(writer, value.gibddCoordinates)
        // Written under "is_overdue", not the property name, to match the key fromJson reads.
        writer.name("is_overdue")
        booleanAdapter.toJson(writer, value.isOverdue)
        writer.name("vehicleModel")
        nullableStringAdapter.toJson(writer, value.vehicleModel)
        writer.name("vehiclePlate")
        nullableStringAdapter.toJson(writer, value.vehiclePlate)
        writer.name("stsNumber")
        nullableStringAdapter.toJson(writer, value.stsNumber)
        writer.name("driverLicense")
        nullableStringAdapter.toJson(writer, value.driverLicense)
        writer.name("innNumber")
        nullableStringAdapter.toJson(writer, value.innNumber)
        writer.name("statementDate")
        offenceTimeAdapter.toJson(writer, value.statementDate)
        writer.name("fileUrl")
        nullableStringAdapter.toJson(writer, value.fileUrl)
        writer.name("photos")
        photosAdapter.toJson(writer, value.photos)
        writer.name("closed_by_user")
        closedByUserAdapter.toJson(writer, value.closedByUser)
        writer.name("paid_another_where")
        booleanAdapter.toJson(writer, value.paidAnotherWhere)
        writer.name("discountInfo")
        discountInfoAdapter.toJson(writer, value.discountInfo)
        writer.name("progress")
        progressAdapter.toJson(writer, value.progress)
        writer.name("fineStatusRule")
        nullableStringAdapter.toJson(writer, value.fineStatusRule)
        writer.name("photoRequestAllowed")
        // photoRequestAllowed is written through the same AnyBoolean-qualified adapter used to
        // read it.
        closedByUserAdapter.toJson(writer, value.photoRequestAllowed)
        writer.name("orderId")
        orderIdAdapter.toJson(writer, value.orderId)
        writer.name("timeToPaid")
        // timeToPaid is written under "timeToPaid" with the same Int adapter that reads it.
        daysLeftToPayAdapter.toJson(writer, value.timeToPaid)
        writer.name("deletedByUser")
        booleanAdapter.toJson(writer, value.deletedByUser)
        writer.name("deletedByUserDateTime")
        offenceTimeAdapter.toJson(writer, value.deletedByUserDateTime)
        writer.name("finePdfUrl")
        nullableStringAdapter.toJson(writer, value.finePdfUrl)
        writer.name("disputeUrl")
        nullableStringAdapter.toJson(writer, value.disputeUrl)
        writer.name("stsId")
        orderIdAdapter.toJson(writer, value.stsId)
        writer.name("driverLicenseId")
        orderIdAdapter.toJson(writer, value.driverLicenseId)
        writer.name("innId")
        orderIdAdapter.toJson(writer, value.innId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 is exactly the length of "GeneratedJsonAdapter(Fine)".
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Fine").append(')')
        }
    }
}
