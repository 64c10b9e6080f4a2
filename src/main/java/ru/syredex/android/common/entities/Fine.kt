/*
 * Models one traffic fine as it arrives from the server as JSON through Moshi, lets it move
 * between Android components as a Parcelable, and converts it to a FineEntity for storage. The
 * constructor holds the server fields plus four local-only values that JSON parsing skips.
 * writeToParcel and CREATOR.createFromParcel share one byte layout, so they must change together,
 * field for field and in the same order. Derived getters classify the fine by its fineStatus
 * string and pick amounts and dates for display, and the format methods render those dates through
 * DateFormatter.
 */
package ru.syredex.android.common.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.Date
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.serializers.AnyBoolean
import ru.syredex.android.common.serializers.Coordinates
import ru.syredex.android.common.serializers.DateTime
import app.ui.DateFormatter

@JsonClass(generateAdapter = true)
data class Fine(
    @Json(name = "id") val id: Long,
    @Json(name = "fineStatus") val fineStatus: String,
    @Json(name = "fineAmount") val fineAmount: Long = 0, // начальная сумма штрафа
    @Json(name = "amountToPay") val amountToPay: Long = 0, // сумма к оплате
    @Json(name = "accrualOriginalAmount") val accrualOriginalAmount: Long = 0,
    @Json(name = "ordinanceNumber") val ordinanceNumber: String,
    // Дата и время нарушения
    @Json(name = "offenceDateTime") @DateTime val offenceDateTime: Long?,
    @Json(name = "offenceLocation") val offenceLocation: String?,
    @Json(name = "offenceType") val offenceType: String?,
    @Json(name = "offenceDesc") val offenceDesc: String?,
    // Краткое описание нарушения
    @Json(name = "offenceShortDescription") val offenceShortDescription: String?,
    // Координаты
    @Json(name = "coordinates") @Coordinates val coordinates: LatLng?,
    // Ссылка на карту нарушения
    @Json(name = "mapUrl") val mapUrl: String?,
    @Json(name = "gibddINN") val gibddInn: String?,
    @Json(name = "gibddOKTMO") val gibddOktmo: String?,
    @Json(name = "gibddName") val gibddName: String?,
    @Json(name = "gibddPhone") val gibddPhone: String?,
    // Место размещения ГИБДД (адрес)
    @Json(name = "gibddPlace") val gibddPlace: String?,
    // Координаты места размещения ГИБДД
    @Json(name = "gibddCoordinates") @Coordinates val gibddCoordinates: LatLng?,
    @Json(name = "is_overdue") val isOverdue: Boolean = false,
    // Модель автомобиля
    @Json(name = "vehicleModel") val vehicleModel: String?,
    // Номер автомобиля
    @Json(name = "vehiclePlate") val vehiclePlate: String?,
    // Номер СТС
    @Json(name = "stsNumber") val stsNumber: String?,
    // Номер водительского удостоверения
    @Json(name = "driverLicense") val driverLicense: String?,
    // Номер ИНН
    @Json(name = "innNumber") val innNumber: String?,
    // Дата постановления
    @Json(name = "statementDate") @DateTime val statementDate: Long?,
    // Ссылка на постановление
    @Json(name = "fileUrl") val fileUrl: String?,
    // Ссылки на фотографии с камер
    @Json(name = "photos") var photos: List<String>?,
    // Оплачен или закрыт через приложение
    @Json(name = "closed_by_user") @AnyBoolean var closedByUser: Boolean = false,
    // Оплачен не через приложение
    @Json(name = "paid_another_where") val paidAnotherWhere: Boolean = false,
    // Инфа по скидке
    @Json(name = "discountInfo") val discountInfo: DiscountInfo?,
    // Статусы оплаты
    @Json(name = "progress") val progress: List<PayStatus> = listOf(),
    @Json(name = "fineStatusRule") val fineStatusRule: String?,
    @Json(name = "photoRequestAllowed") @AnyBoolean val photoRequestAllowed: Boolean,
    // Если штраф привязан к заказу.
    @Json(name = "orderId") val orderId: Long? = null,
    @Json(name = "timeToPaid") val timeToPaid: Int = 0,
    @Json(name = "deletedByUser") val deletedByUser: Boolean,
    @Json(name = "deletedByUserDateTime") @DateTime val deletedByUserDateTime: Long?,
    @Json(name = "finePdfUrl") val finePdfUrl: String?,
    @Json(name = "disputeUrl") val disputeUrl: String?,
    @Json(name = "stsId") val stsId: Long?,
    @Json(name = "driverLicenseId") val driverLicenseId: Long?,
    @Json(name = "innId") val innId: Long?,

    // Поля, которые не получаем от удаленного сервиса.
    @Transient var isNewFine: Boolean = false,
    @Transient var creationDate: Long? = null,
    @Transient var isOrderFine: Boolean = false,
    @Transient var ownerDisplayName: String = ""
) : Parcelable {

    // Compares every constructor property in turn, the four local-only ones included. Two fines
    // parsed from the same JSON therefore stop being equal once isNewFine or ownerDisplayName is
    // set on only one of them. A field added to the constructor needs a line here and in hashCode
    // to keep the two consistent.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fine) return false

        if (id != other.id) return false
        if (fineStatus != other.fineStatus) return false
        if (fineAmount != other.fineAmount) return false
        if (amountToPay != other.amountToPay) return false
        if (accrualOriginalAmount != other.accrualOriginalAmount) return false
        if (ordinanceNumber != other.ordinanceNumber) return false
        if (offenceDateTime != other.offenceDateTime) return false
        if (offenceLocation != other.offenceLocation) return false
        if (offenceType != other.offenceType) return false
        if (offenceDesc != other.offenceDesc) return false
        if (offenceShortDescription != other.offenceShortDescription) return false
        if (coordinates != other.coordinates) return false
        if (mapUrl != other.mapUrl) return false
        if (gibddInn != other.gibddInn) return false
        if (gibddOktmo != other.gibddOktmo) return false
        if (gibddName != other.gibddName) return false
        if (gibddPhone != other.gibddPhone) return false
        if (gibddPlace != other.gibddPlace) return false
        if (gibddCoordinates != other.gibddCoordinates) return false
        if (isOverdue != other.isOverdue) return false
        if (vehicleModel != other.vehicleModel) return false
        if (vehiclePlate != other.vehiclePlate) return false
        if (stsNumber != other.stsNumber) return false
        if (driverLicense != other.driverLicense) return false
        if (innNumber != other.innNumber) return false
        if (statementDate != other.statementDate) return false
        if (fileUrl != other.fileUrl) return false
        if (photos != other.photos) return false
        if (closedByUser != other.closedByUser) return false
        if (paidAnotherWhere != other.paidAnotherWhere) return false
        if (discountInfo != other.discountInfo) return false
        if (progress != other.progress) return false
        if (fineStatusRule != other.fineStatusRule) return false
        if (photoRequestAllowed != other.photoRequestAllowed) return false
        if (orderId != other.orderId) return false
        if (timeToPaid != other.timeToPaid) return false
        if (deletedByUser != other.deletedByUser) return false
        if (deletedByUserDateTime != other.deletedByUserDateTime) return false
        if (finePdfUrl != other.finePdfUrl) return false
        if (disputeUrl != other.disputeUrl) return false
        if (stsId != other.stsId) return false
        if (driverLicenseId != other.driverLicenseId) return false
        if (innId != other.innId) return false
        if (isNewFine != other.isNewFine) return false
        if (creationDate != other.creationDate) return false
        if (isOrderFine != other.isOrderFine) return false
        if (ownerDisplayName != other.ownerDisplayName) return false

        return true
    }

    // Folds the same properties, in the same order as equals, into result as 31 * result + hash,
    // and counts a null property as 0. For example, with id = 5 the start is 5, and a fineStatus
    // whose hash is h gives 155 + h at the next step. photos, closedByUser and the local fields
    // are var, so changing them changes the hash; a Fine must not be mutated while it is an
    // element of a hashed set or a map key.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + fineStatus.hashCode()
        result = 31 * result + fineAmount.hashCode()
        result = 31 * result + amountToPay.hashCode()
        result = 31 * result + accrualOriginalAmount.hashCode()
        result = 31 * result + ordinanceNumber.hashCode()
        result = 31 * result + (offenceDateTime?.hashCode() ?: 0)
        result = 31 * result + (offenceLocation?.hashCode() ?: 0)
        result = 31 * result + (offenceType?.hashCode() ?: 0)
        result = 31 * result + (offenceDesc?.hashCode() ?: 0)
        result = 31 * result + (offenceShortDescription?.hashCode() ?: 0)
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        result = 31 * result + (mapUrl?.hashCode() ?: 0)
        result = 31 * result + (gibddInn?.hashCode() ?: 0)
        result = 31 * result + (gibddOktmo?.hashCode() ?: 0)
        result = 31 * result + (gibddName?.hashCode() ?: 0)
        result = 31 * result + (gibddPhone?.hashCode() ?: 0)
        result = 31 * result + (gibddPlace?.hashCode() ?: 0)
        result = 31 * result + (gibddCoordinates?.hashCode() ?: 0)
        result = 31 * result + isOverdue.hashCode()
        result = 31 * result + (vehicleModel?.hashCode() ?: 0)
        result = 31 * result + (vehiclePlate?.hashCode() ?: 0)
        result = 31 * result + (stsNumber?.hashCode() ?: 0)
        result = 31 * result + (driverLicense?.hashCode() ?: 0)
        result = 31 * result + (innNumber?.hashCode() ?: 0)
        result = 31 * result + (statementDate?.hashCode() ?: 0)
        result = 31 * result + (fileUrl?.hashCode() ?: 0)
        result = 31 * result + (photos?.hashCode() ?: 0)
        result = 31 * result + closedByUser.hashCode()
        result = 31 * result + paidAnotherWhere.hashCode()
        result = 31 * result + (discountInfo?.hashCode() ?: 0)
        result = 31 * result + progress.hashCode()
        result = 31 * result + (fineStatusRule?.hashCode() ?: 0)
        result = 31 * result + photoRequestAllowed.hashCode()
        result = 31 * result + (orderId?.hashCode() ?: 0)
        // timeToPaid is already an Int, so it is added as it stands instead of through hashCode.
        result = 31 * result + timeToPaid
        result = 31 * result + deletedByUser.hashCode()
        result = 31 * result + (deletedByUserDateTime?.hashCode() ?: 0)
        result = 31 * result + (finePdfUrl?.hashCode() ?: 0)
        result = 31 * result + (disputeUrl?.hashCode() ?: 0)
        result = 31 * result + (stsId?.hashCode() ?: 0)
        result = 31 * result + (driverLicenseId?.hashCode() ?: 0)
        result = 31 * result + (innId?.hashCode() ?: 0)
        result = 31 * result + isNewFine.hashCode()
        result = 31 * result + (creationDate?.hashCode() ?: 0)
        result = 31 * result + isOrderFine.hashCode()
        result = 31 * result + ownerDisplayName.hashCode()
        return result
    }

    // Prints every property, but a few labels differ from the property names: offenceTime,
    // dlNumber, isClosedByUser, isPaidAnotherWhere, isPhotoRequestAllowed, daysLeftToPay,
    // deletedDate and dlId. Searching logs by property name will miss those.
    override fun toString(): String {
        return "Fine(id=$id, fineStatus=$fineStatus, fineAmount=$fineAmount, amountToPay=$amountToPay, accrualOriginalAmount=$accrualOriginalAmount, ordinanceNumber=$ordinanceNumber, offenceTime=$offenceDateTime, offenceLocation=$offenceLocation, offenceType=$offenceType, offenceDesc=$offenceDesc, offenceShortDescription=$offenceShortDescription, coordinates=$coordinates, mapUrl=$mapUrl, gibddInn=$gibddInn, gibddOktmo=$gibddOktmo, gibddName=$gibddName, gibddPhone=$gibddPhone, gibddPlace=$gibddPlace, gibddCoordinates=$gibddCoordinates, isOverdue=$isOverdue, vehicleModel=$vehicleModel, vehiclePlate=$vehiclePlate, stsNumber=$stsNumber, dlNumber=$driverLicense, innNumber=$innNumber, statementDate=$statementDate, fileUrl=$fileUrl, photos=$photos, isClosedByUser=$closedByUser, isPaidAnotherWhere=$paidAnotherWhere, discountInfo=$discountInfo, progress=$progress, fineStatusRule=$fineStatusRule, isPhotoRequestAllowed=$photoRequestAllowed, orderId=$orderId, daysLeftToPay=$timeToPaid, deletedByUser=$deletedByUser, deletedDate=$deletedByUserDateTime, finePdfUrl=$finePdfUrl, disputeUrl=$disputeUrl, stsId=$stsId, dlId=$driverLicenseId, innId=$innId, isNewFine=$isNewFine, creationDate=$creationDate, isOrderFine=$isOrderFine, ownerDisplayName=$ownerDisplayName)"
    }

    // Writes the fields in a fixed order, and createFromParcel reads them back by position. A
    // Parcel carries no field names, so adding, removing or reordering a write without the
    // matching read shifts every value after it. writeString also accepts null, and booleans go
    // out as the Int 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(fineStatus)
        parcel.writeLong(fineAmount)
        parcel.writeLong(amountToPay)
        parcel.writeLong(accrualOriginalAmount)
        parcel.writeString(ordinanceNumber)

        // NOTE: THIS IS NULLABLE
        if (offenceDateTime == null) {
            // Each nullable Long is written as an Int flag, followed by the value only when it is
            // present. A null becomes the single Int 0, and a value of 42 becomes 1 followed by
            // 42. The reader checks the flag before it reads a Long.
            parcel.writeInt(0) // 0 is false
        } else {
            parcel.writeInt(1) // 1 is true
            parcel.writeLong(offenceDateTime)
        }

        parcel.writeString(offenceLocation)
        parcel.writeString(offenceType)
        parcel.writeString(offenceDesc)
        parcel.writeString(offenceShortDescription)
        // writeParcelable records the LatLng together with its class name and writes a null marker
        // for a missing coordinate; readParcelable turns that marker back into null.
        parcel.writeParcelable(coordinates, flags)
        parcel.writeString(mapUrl)
        parcel.writeString(gibddInn)
        parcel.writeString(gibddOktmo)
        parcel.writeString(gibddName)
        parcel.writeString(gibddPhone)
        parcel.writeString(gibddPlace)
        parcel.writeParcelable(gibddCoordinates, flags)
        parcel.writeInt(if (isOverdue) 1 else 0)

        parcel.writeString(vehicleModel)
        parcel.writeString(vehiclePlate)
        parcel.writeString(stsNumber)
        parcel.writeString(driverLicense)
        parcel.writeString(innNumber)

        // NOTE: THIS IS NULLABLE
        if (statementDate == null) {
            parcel.writeInt(0) // 0 is false
        } else {
            parcel.writeInt(1) // 1 is true
            parcel.writeLong(statementDate)
        }

        parcel.writeString(fileUrl)
        // A null photos list is written as a null-list marker, so createStringArrayList on the
        // reading side returns null rather than an empty list.
        parcel.writeStringList(photos)
        parcel.writeInt(if (closedByUser) 1 else 0)
        parcel.writeInt(if (paidAnotherWhere) 1 else 0)
        parcel.writeParcelable(discountInfo, flags)
        // progress entries do not go through writeParcelable. The count goes first, then each
        // PayStatus writes its own fields, so the reader must call PayStatus.CREATOR directly
        // exactly that many times. An empty list writes only 0.
        parcel.writeInt(progress.size)
        for (payStatus in progress) {
            payStatus.writeToParcel(parcel, flags)
        }
        parcel.writeString(fineStatusRule)
        parcel.writeInt(if (photoRequestAllowed) 1 else 0)

        // NOTE: THIS IS NULLABLE
        if (orderId == null) {
            parcel.writeInt(0) // 0 is false
        } else {
            parcel.writeInt(1) // 1 is true
            parcel.writeLong(orderId)
        }

        parcel.writeInt(timeToPaid)
        parcel.writeInt(if (deletedByUser) 1 else 0)

        // NOTE: THIS IS NULLABLE
        if (deletedByUserDateTime == null) {
            parcel.writeInt(0) // 0 is false
        } else {
            parcel.writeInt(1) // 1 is true
            parcel.writeLong(deletedByUserDateTime)
        }

        parcel.writeString(finePdfUrl)
        parcel.writeString(disputeUrl)

        // NOTE: THIS IS NULLABLE
        if (stsId == null) {
            parcel.writeInt(0) // 0 is false
        } else {
            parcel.writeInt(1) // 1 is true
            parcel.writeLong(stsId)
        }

        // NOTE: THIS IS NULLABLE
        if (driverLicenseId == null) {
            parcel.writeInt(0) // 0 is false
        } else {
            parcel.writeInt(1) // 1 is true
            parcel.writeLong(driverLicenseId)
        }

        // NOTE: THIS IS NULLABLE
        if (innId == null) {
            parcel.writeInt(0) // 0 is false
        } else {
            parcel.writeInt(1) // 1 is true
            parcel.writeLong(innId)
        }

        // The local-only values are parcelled too, so isNewFine, creationDate, isOrderFine and
        // ownerDisplayName survive a hand-off between components even though JSON never sets them.
        parcel.writeInt(if (isNewFine) 1 else 0)

        // NOTE: THIS IS NULLABLE
        val creationDate = this.creationDate
        // creationDate is a var, so it is first copied to a local; Kotlin can smart-cast the local
        // to Long but not the mutable property.
        if (creationDate == null) {
            parcel.writeInt(0) // 0 is false
        } else {
            parcel.writeInt(1) // 1 is true
            parcel.writeLong(creationDate)
        }

        parcel.writeInt(if (isOrderFine) 1 else 0)
        // ownerDisplayName is non-null and is written last; the reader takes it with
        // readString()!!.
        parcel.writeString(ownerDisplayName)
    }

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Uses the offence time and falls back to statementDate, then to 0. With offenceDateTime null
    // and statementDate 1000 the result is 1000; with both null it is 0.
    val eventTime: Long
        get() = offenceDateTime ?: statementDate ?: 0


    // The status getters compare fineStatus case-sensitively with fixed strings that mix spellings
    // ("movedToOrder", "in_progress", "notpaid"). Any other value leaves all of them false.
    val isMovedToOrder: Boolean
        get() = fineStatus == "movedToOrder"

    val discountEndDate: String?
        get() = discountInfo?.discountUntil

    // Reads fullAmount from discountInfo and gives 0 when the chain yields null, for example when
    // there is no discount info.
    val discountSum: Int
        get() = discountInfo?.fullAmount ?: 0

    // Parses discountUntil to epoch milliseconds with DateFormatter and compares it with the
    // current clock. An end of 2000 with a current time of 1500 gives true. With no discount info
    // or no end date the result is false.
    val isDiscountActive: Boolean
        get() = discountEndDate?.let {
            System.currentTimeMillis() < DateFormatter.parseMillis(it)
        } ?: false

    val isAdditionalAccrual: Boolean
        get() = fineStatus == "additionalAccrual"

    val isInProgress: Boolean
        get() = fineStatus == "in_progress"

    // Treats additionalAccrual as unpaid as well as notpaid, so isPartiallyPaid handles additional
    // accruals like plain unpaid fines.
    val isUnpaid: Boolean
        get() = fineStatus == "notpaid" || isAdditionalAccrual

    val isFinished: Boolean
        get() = fineStatus == "paid" || fineStatus == "closed" || fineStatus == "expired"

    // True only for an unpaid fine whose amountToPay differs from fineAmount: 500 against 250
    // gives true, and 500 against 500 gives false. A fine that is not unpaid gives false whatever
    // its amounts.
    val isPartiallyPaid: Boolean
        get() = isUnpaid && fineAmount != amountToPay

    // Paid, closed and movedToOrder fines show the full fineAmount, and every other status shows
    // amountToPay. A paid fine with fineAmount 500 and amountToPay 0 yields 500; a notpaid one
    // with 500 and 250 yields 250. movedToOrder counts here but is not part of isFinished.
    val payableAmount: Long
        get() = if (fineStatus == "paid" || fineStatus == "closed" || fineStatus == "movedToOrder") {
            fineAmount
        } else {
            amountToPay
        }

    // Scans progress from the end and returns the last entry whose isDone is true. It returns null
    // when the list is empty or no entry is done.
    val latestPayStatus: PayStatus?
        get() = progress.lastOrNull { it.isDone }

    // Returns null when offenceDateTime is null or 0, so 0 never renders as a date. The pattern
    // includes the time unless the Calendar HOUR_OF_DAY and MINUTE fields, read in the default time zone,
    // are both 0.
    fun formatOffenceDateTime(): String? = offenceDateTime?.takeIf { it != 0L }?.let {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = it
        DateFormatter.format(it, if (calendar[Calendar.HOUR_OF_DAY] != 0 || calendar[Calendar.MINUTE] != 0) "dd MMM yyyy, HH:mm" else "dd MMM yyyy")
    }

    // Unlike formatOffenceDateTime, this always returns a String, uses full month names and does
    // not skip an offence time of 0. When offenceDateTime is null, or DateFormatter.format returns
    // null for it, statementDate is formatted as a date only. If that is also unavailable, the
    // result is an empty string.
    fun formatOffenceDate(): String {
        val date = offenceDateTime
        return if (date != null) {
            val d = Date(date)
            val ca = Calendar.getInstance()
            ca.time = d
            // Same HOUR_OF_DAY and MINUTE test as in formatOffenceDateTime with the branches swapped:
            // both 0 selects the date-only pattern.
            DateFormatter.format(date, if (ca[Calendar.HOUR_OF_DAY] == 0 && ca[Calendar.MINUTE] == 0) "dd MMMM yyyy" else "dd MMMM yyyy, HH:mm")
                ?: statementDate?.let { DateFormatter.format(it, "dd MMMM yyyy") } ?: ""
        } else
            statementDate?.let { DateFormatter.format(it, "dd MMMM yyyy") } ?: ""
    }

    // Treats null and an empty string alike and returns emptyValue for both; any other text, even
    // spaces, is returned as it is.
    fun shortDescriptionOr(emptyValue: String): String = offenceShortDescription?.takeIf { it.isNotEmpty() } ?: emptyValue

    // Formats with a short month name and no time, and returns null for a statementDate that is
    // null or 0.
    fun formatStatementDate(): String? = statementDate?.takeIf { it != 0L }?.let {
        DateFormatter.format(it, "dd MMM yyyy")
    }

    // Passes values to FineEntity by position in the entity's own order, which differs from this
    // constructor; stsNumber, driverLicense and innNumber come right after id. Any change must
    // follow FineEntity's parameter list. finePdfUrl and ownerDisplayName are not among the
    // arguments.
    fun toFineEntity(): FineEntity = FineEntity(
        id,
        stsNumber,
        driverLicense,
        innNumber,
        fineStatus,
        fineAmount,
        amountToPay,
        accrualOriginalAmount,
        ordinanceNumber,
        offenceDateTime,
        offenceLocation,
        offenceType,
        offenceDesc,
        offenceShortDescription,
        coordinates,
        isOverdue,
        mapUrl,
        vehicleModel,
        vehiclePlate,
        statementDate,
        gibddInn,
        gibddOktmo,
        gibddName,
        gibddPhone,
        gibddPlace,
        gibddCoordinates,
        fileUrl,
        fineStatusRule,
        progress,
        closedByUser,
        paidAnotherWhere,
        photos,
        photoRequestAllowed,
        discountInfo,
        orderId,
        timeToPaid,
        isNewFine,
        isOrderFine,
        creationDate,
        deletedByUser,
        deletedByUserDateTime,
        disputeUrl,
        stsId,
        driverLicenseId,
        innId
    )

    companion object {
        // @JvmField makes CREATOR a plain static field on Fine, which is where the Android
        // Parcelable machinery looks it up.
        @JvmField
        val CREATOR: Parcelable.Creator<Fine> = object : Parcelable.Creator<Fine> {
            // Reads the values in exactly the order writeToParcel wrote them. Each nullable Long
            // is read as an Int flag, and a Long follows only when the flag is non-zero, matching
            // the 0 or 1 prefix written on the other side.
            override fun createFromParcel(parcel: Parcel): Fine {
                val id = parcel.readLong()
                // The !! here and on ordinanceNumber and ownerDisplayName holds because the writer
                // always writes these non-null properties. A Parcel from another source with a
                // null in those positions would throw.
                val fineStatus = parcel.readString()!!
                val fineAmount = parcel.readLong()
                val amountToPay = parcel.readLong()
                val accrualOriginalAmount = parcel.readLong()
                val ordinanceNumber = parcel.readString()!!

                // NOTE: THIS IS NULLABLE
                val offenceTime: Long? =
                    if (0 == parcel.readInt()) null else parcel.readLong() // 0 is false

                val offenceLocation = parcel.readString()
                val offenceType = parcel.readString()
                val offenceDesc = parcel.readString()
                val offenceShortDescription = parcel.readString()
                // The Fine class loader is passed so that readParcelable can resolve the LatLng
                // class recorded by writeParcelable; discountInfo is read the same way.
                val coordinates = parcel.readParcelable<LatLng>(Fine::class.java.classLoader)
                val mapUrl = parcel.readString()
                val gibddInn = parcel.readString()
                val gibddOktmo = parcel.readString()
                val gibddName = parcel.readString()
                val gibddPhone = parcel.readString()
                val gibddPlace = parcel.readString()
                val gibddCoordinates =
                    parcel.readParcelable<LatLng>(Fine::class.java.classLoader)
                // Any non-zero Int reads back as true, which mirrors the 1 or 0 the writer
                // produced.
                val isOverdue = parcel.readInt() != 0 // 0 is false, !0 is true
                val vehicleModel = parcel.readString()
                val vehiclePlate = parcel.readString()
                val stsNumber = parcel.readString()
                val driverLicense = parcel.readString()
                val innNumber = parcel.readString()

                // NOTE: THIS IS NULLABLE
                val statementDate: Long? =
                    if (0 == parcel.readInt()) null else parcel.readLong() // 0 is false

                val fileUrl = parcel.readString()
                val photos = parcel.createStringArrayList()
                val closedByUser = parcel.readInt() != 0
                val paidAnotherWhere = parcel.readInt() != 0
                val discountInfo = parcel.readParcelable<DiscountInfo>(Fine::class.java.classLoader)
                // Reads the count written before the entries and rebuilds that many PayStatus
                // objects with its CREATOR. A count of 0 gives an empty mutable list.
                val progress = mutableListOf<PayStatus>().apply {
                    repeat(parcel.readInt()) {
                        add(PayStatus.CREATOR.createFromParcel(parcel))
                    }
                }
                val fineStatusRule = parcel.readString()
                val photoRequestAllowed = parcel.readInt() != 0

                // NOTE: THIS IS NULLABLE
                val orderId: Long? = ( if (0 == parcel.readInt()) null else parcel.readLong() ) // 0 is false

                val timeToPaid = parcel.readInt()
                val deletedByUser = parcel.readInt() != 0

                // NOTE: THIS IS NULLABLE
                val deletedDate: Long? = ( if (0 == parcel.readInt()) null else parcel.readLong() ) // 0 is false

                val finePdfUrl = parcel.readString()
                val disputeUrl = parcel.readString()

                // NOTE: THIS IS NULLABLE
                val stsId: Long? = ( if (0 == parcel.readInt()) null else parcel.readLong() ) // 0 is false

                // NOTE: THIS IS NULLABLE
                val dlId: Long? = ( if (0 == parcel.readInt()) null else parcel.readLong() ) // 0 is false

                // NOTE: THIS IS NULLABLE
                val innId: Long? = ( if (0 == parcel.readInt()) null else parcel.readLong() ) // 0 is false

                val isNewFine = parcel.readInt() != 0

                // NOTE: THIS IS NULLABLE
                val creationDate: Long? = ( if (0 == parcel.readInt()) null else parcel.readLong() ) // 0 is false

                val isOrderFine = parcel.readInt() != 0
                val ownerDisplayName = parcel.readString()!!

                // The arguments follow Fine's constructor order; the locals offenceTime,
                // deletedDate and dlId fill offenceDateTime, deletedByUserDateTime and
                // driverLicenseId.
                return Fine(
                    id,
                    fineStatus,
                    fineAmount,
                    amountToPay,
                    accrualOriginalAmount,
                    ordinanceNumber,
                    offenceTime,
                    offenceLocation,
                    offenceType,
                    offenceDesc,
                    offenceShortDescription,
                    coordinates,
                    mapUrl,
                    gibddInn,
                    gibddOktmo,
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
                    closedByUser,
                    paidAnotherWhere,
                    discountInfo,
                    progress,
                    fineStatusRule,
                    photoRequestAllowed,
                    orderId,
                    timeToPaid,
                    deletedByUser,
                    deletedDate,
                    finePdfUrl,
                    disputeUrl,
                    stsId,
                    dlId,
                    innId,
                    isNewFine,
                    creationDate,
                    isOrderFine,
                    ownerDisplayName
                )
            }

            // Returns an array of size null slots, which the framework fills when it reads an
            // array of fines.
            override fun newArray(size: Int): Array<Fine?> {
                return arrayOfNulls(size)
            }
        }
    }

}
