/*
 * Immutable STS record for a transport; year, engine power and organization are optional.
 */
package sts

data class StsEntity(
    val id: Long,
    val transportId: Long,
    val number: String,
    val issueDate: String,
    val mark: String,
    val model: String,
    val year: Int?,
    val enginePower: Double?,
    val vin: String,
    val bodyNumber: String,
    val organizationId: Long? = null,
)
