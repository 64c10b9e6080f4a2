/*
 * An order parsed from backend JSON, whose isNewOrder and creationDate are marked @Transient, so
 * Moshi neither reads nor writes them and they keep their defaults, false and null, after parsing.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.serializers.DateTime
import ru.syredex.android.prepay.entity.Person

/**
 * Read by the checked-in OrderJsonAdapter: fine and closedByUser are set after construction, and
 * its defaults-constructor lookup expects the two local-only parameters at the end.
 */
@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "id") val id: Long,
    @Json(name = "amount") val amount: Long,
    @Json(name = "amountToPay") val amountToPay: Long,
    @Json(name = "accrualOriginalAmount") val accrualOriginalAmount: Long = 0,
    @Json(name = "number") val number: String,
    @Json(name = "stsNumber") val stsNumber: String?,
    @Json(name = "driverLicense") val driverLicense: String?,
    @Json(name = "innNumber") val innNumber: String?,
    @DateTime @Json(name = "date") val date: Long,
    @Json(name = "uin") val uin: String,
    @Json(name = "description") val description: String,
    @Json(name = "departmentName") val departmentName: String,
    @Json(name = "departmentPhone") val departmentPhone: String,
    @Json(name = "status") val status: String,
    @Json(name = "imgUrl") val imgUrl: String?,
    @Json(name = "fileUrl") val fileUrl: String?,
    @Json(name = "entityName") val entityName: String,
    @Json(name = "progress") val progress: List<PayStatus>,
    @Json(name = "person") val person: Person,
    @Json(name = "deletedByUser") val deletedByUser: Boolean,
    @DateTime @Json(name = "deletedByUserDateTime") val deletedByUserDateTime: Long?,
    @Json(name = "stsId") val stsId: Long?,
    @Json(name = "driverLicenseId") val driverLicenseId: Long?,
    @Json(name = "innId") val innId: Long?,
    @Transient var isNewOrder: Boolean = false,
    @Transient var creationDate: Long? = null,
) {

    /**
     * Declared in the body, fine and closedByUser fall outside the data class's equals, hashCode,
     * toString and copy, so two orders differing only in these compare equal and copy() gives the
     * new order the defaults null and false.
     */
    @Json(name = "fine")
    var fine: Fine? = null

    @Json(name = "closedByUser")
    var closedByUser: Boolean = false
}
