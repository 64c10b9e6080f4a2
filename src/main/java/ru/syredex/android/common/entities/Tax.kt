/*
 * Holds a tax record read from JSON. Every constructor parameter has a default, so absent keys
 * give NOT_PAID, UNDEFINED, BY_INN, zeros and empty values. Qualifiers such as @StringToLong,
 * @AnyString, @AnyBoolean, @NullToLong and @NullToEmptyString let the fields accept looser server
 * types. The read-only properties below derive display and payment values, mostly from progress
 * and document. docName lives outside the constructor, so it is neither parcelled nor compared by
 * equals.
 */
package ru.syredex.android.common.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.serializers.AnyBoolean
import ru.syredex.android.common.serializers.AnyString
import ru.syredex.android.common.serializers.NullToEmptyString
import ru.syredex.android.common.serializers.NullToLong
import ru.syredex.android.common.serializers.StringToLong
import ru.syredex.android.taxes.entities.TaxDetail
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxPaymentDescription
import ru.syredex.android.taxes.entities.TaxPaymentFlow

/**
 * Read by the checked-in TaxJsonAdapter, which calls the defaults constructor with these 23
 * parameters in this order and sets docName afterwards.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Tax(
    @StringToLong @Json(name = "id") val id: Long = 0L,
    @Json(name = "position") val position: Long = 0L,
    @Json(name = "parentId") val parentId: Long? = null,
    @Json(name = "status") val status: Status = Status.NOT_PAID,
    @Json(name = "ordinanceNumber") val ordinanceNumber: String = "",
    @Json(name = "type") val type: Type = Type.UNDEFINED,
    @Json(name = "typeText") val typeText: String = "",
    @Json(name = "fullName") val fullName: String = "",
    @Json(name = "foundByType") val foundByType: FoundByType = FoundByType.BY_INN,
    @Json(name = "document") val document: Document = Document(name = "", document = ""),
    @Json(name = "amount") val amount: Long = 0L,
    @AnyString @Json(name = "taxYear") val year: String? = null,
    @AnyBoolean @Json(name = "isPenalties") val isPenalties: Boolean = false,
    @Json(name = "fileUrl") val fileUrl: String = "",
    @NullToEmptyString
    @Json(name = "executionCompletionDate")
    val executionCompletionDate: String = "",
    @Json(name = "progress") val progress: List<TaxPayInfo> = emptyList(),
    @Json(name = "details") val details: List<TaxDetail> = emptyList(),
    @AnyBoolean
    @Json(name = "isPartialPaymentAvailable")
    val isPartialPaymentAvailable: Boolean = false,
    @NullToLong
    @Json(name = "minPartialPaymentAmount")
    val minPartialPaymentAmount: Long = 0L,
    @Json(name = "paymentFlow") val paymentFlow: TaxPaymentFlow? = null,
    @Json(name = "paymentDescription") val paymentDescription: TaxPaymentDescription? = null,
    @Json(name = "isPaidByService") val isPaidByService: Boolean = false,
    @Json(name = "group") val group: String? = null,
) : Parcelable {

    @IgnoredOnParcel
    @Json(name = "docName")
    var docName: String = ""

    // uin and code are two names for ordinanceNumber, just as payments is for progress and name is
    // for fullName.
    val uin: String
        get() = ordinanceNumber

    val payments: List<TaxPayInfo>
        get() = progress

    // Returns the number part of document, not the kind held in document.name.
    val inn: String
        get() = document.number

    val name: String
        get() = fullName

    val code: String
        get() = ordinanceNumber

    // True only when paymentFlow is present and its name is PARTIAL; a null flow gives false.
    val isInstallmentPlan: Boolean
        get() = paymentFlow?.name == TaxPaymentFlow.Name.PARTIAL

    /** Debts a court ordered are sent under the "court" group. */
    val isCourt: Boolean
        get() = group == GROUP_COURT

    /** The date of the first payment still open, empty when there is none. */
    val dueDate: String
        get() = progress.firstOrNull { it.payStatus == TaxPayInfo.PayStatus.NOT_PAID }?.date.orEmpty()

    // Falls back to the document number when fullName is empty or blank; fullName " " with
    // document number "7701" gives "7701".
    val displayName: String
        get() = fullName.ifBlank { document.number }

    // Sums each progress entry's paySum, counting null as 0; amounts 300, null and 200 give 500.
    val paidAmount: Long
        get() = progress.sumOf { it.paySum ?: 0L }

    private companion object {
        const val GROUP_COURT = "court"
    }

    // @Json names each constant on the wire for Moshi, and value holds the same text for use in
    // code.
    @Parcelize
    enum class Status(val value: String) : Parcelable {
        @Json(name = "notpaid")
        NOT_PAID("notpaid"),

        @Json(name = "in_progress")
        IN_PROGRESS("in_progress"),

        @Json(name = "paid_partially")
        PAID_PARTIALLY("paid_partially"),

        @Json(name = "paid")
        PAID("paid"),

        @Json(name = "closed")
        CLOSED("closed"),
    }

    // value gives each kind a number; UNDEFINED (0) is the default type of a Tax.
    enum class Type(val value: Int) {
        UNDEFINED(0),
        PROPERTY(1),
        LAND(2),
        TRANSPORT(3),
        IP_FSSP(4),
    }

    // BY_INN (0) is the default when the JSON has no foundByType.
    enum class FoundByType(val value: Int) {
        BY_INN(0),
        BY_UIN(1),
    }

    /**
     * name is the document kind and document its number, as TaxDocument's displayName and number.
     */
    @Parcelize
    data class Document(
        @Json(name = "name") val name: String,
        @Json(name = "document") val document: String,
    ) : TaxDocument {

        /**
         * These two properties satisfy TaxDocument. displayName is nullable in that type but never
         * returns null here, since name is non-null.
         */
        override val number: String
            get() = document

        override val displayName: String?
            get() = name
    }
}
