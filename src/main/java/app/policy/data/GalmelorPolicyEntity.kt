/*
 * Holds one stored policy for a transport. source, series and number are always required, and id
 * defaults to 0.
 */
package app.policy.data

data class GalmelorPolicyEntity(
    val id: Long = 0,
    val transportId: Long,
    val rsaId: Long?,
    val status: String?,
    val source: String,
    val series: String,
    val number: String,
    val startDate: Long?,
    val expirationDate: Long?,
    val companyName: String?,
    val companyLogoUrl: String?,
    val downloadUrl: String?,
    val previewUrl: String?,
) {
    companion object
}
