/*
 * Holds one fine record as an immutable data class. Its nested JsonConverter turns the structured
 * fields (coordinates, payment progress, photos and discount info) into JSON text and back through
 * Moshi adapters. Each pair of from and to functions handles one field type, so a column written
 * with fromX is read with the matching toX.
 */
package ru.syredex.android.common.database.fine

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.syredex.android.common.entities.DiscountInfo
import ru.syredex.android.common.entities.PayStatus

data class FineEntity(
    val id: Long,
    val stsNumber: String?,
    val driverLicense: String?,
    val innNumber: String?,
    val fineStatus: String,
    val fineAmount: Long,
    val amountToPay: Long,
    val accrualOriginalAmount: Long,
    val ordinanceNumber: String,
    val offenceDateTime: Long?,
    val offenceLocation: String?,
    val offenceType: String?,
    val offenceDesc: String?,
    val offenceShortDescription: String?,
    val coordinates: LatLng?,
    val isOverdue: Boolean,
    val mapUrl: String?,
    val vehicleModel: String?,
    val vehiclePlate: String?,
    val statementDate: Long?,
    val gibddInn: String?,
    val gibddOktmo: String?,
    val gibddName: String?,
    val gibddPhone: String?,
    val gibddPlace: String?,
    val gibddCoordinates: LatLng?,
    val fileUrl: String?,
    val fineStatusRule: String?,
    val progress: List<PayStatus>,
    val closedByUser: Boolean,
    val paidAnotherWhere: Boolean,
    val photos: List<String>?,
    val photoRequestAllowed: Boolean,
    val discountInfo: DiscountInfo?,
    val orderId: Long?,
    val timeToPaid: Int,
    val isNewFine: Boolean,
    val isOrderFine: Boolean,
    val creationDate: Long?,
    val deletedByUser: Boolean,
    val deletedByUserDateTime: Long?,
    val disputeUrl: String?,
    val stsId: Long?,
    val driverLicenseId: Long?,
    val innId: Long?
) {
    /**
     * Reads and writes the JSON columns of the fines table with the app's Moshi, in the form
     * FinesMigration writes them; null stays NULL.
     */
    class JsonConverter(private val moshi: Moshi) {
        /**
         * Moshi needs a parameterized Type to build an adapter for a generic List, because
         * List::class.java alone loses the element type. Both Types are built once per converter
         * and reused on every call.
         */
        private val progressType = Types.newParameterizedType(List::class.java, PayStatus::class.java)
        private val photosType = Types.newParameterizedType(List::class.java, String::class.java)

        fun fromLatLng(value: LatLng?): String? = value?.let { moshi.adapter(LatLng::class.java).toJson(it) }

        fun toLatLng(value: String?): LatLng? = value?.let { moshi.adapter(LatLng::class.java).fromJson(it) }

        /**
         * progress is non-null in the entity, so this always writes a JSON array, and an empty
         * list becomes [].
         */
        fun fromProgress(value: List<PayStatus>): String = moshi.adapter<List<PayStatus>>(progressType).toJson(value)

        /**
         * A stored JSON null makes fromJson return null, and orEmpty turns that into an empty
         * list, so toProgress never returns null.
         */
        fun toProgress(value: String): List<PayStatus> =
            moshi.adapter<List<PayStatus>>(progressType).fromJson(value).orEmpty()

        fun fromPhotos(value: List<String>?): String? = value?.let { moshi.adapter<List<String>>(photosType).toJson(it) }

        /**
         * Unlike toProgress, a JSON null here stays null rather than becoming an empty list, which
         * matches the nullable photos field.
         */
        fun toPhotos(value: String?): List<String>? = value?.let { moshi.adapter<List<String>>(photosType).fromJson(it) }

        fun fromDiscountInfo(value: DiscountInfo?): String? =
            value?.let { moshi.adapter(DiscountInfo::class.java).toJson(it) }

        fun toDiscountInfo(value: String?): DiscountInfo? =
            value?.let { moshi.adapter(DiscountInfo::class.java).fromJson(it) }
    }
}
