/*
 * Plain user data: numeric id plus nullable salt, msisdn and email strings.
 */
package app.vehicle

data class UserEntity(
    val userId: Int,
    val salt: String?,
    val msisdn: String?,
    val email: String?
)
