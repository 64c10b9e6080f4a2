/*
 * Carries a user's id, salt, msisdn and email, and converts to and from UserEntity field by field.
 */
package app.vehicle


data class User(
    val userId: Int = 0,
    val salt: String? = null,
    val msisdn: String? = null,
    val email: String? = null
) {
    constructor(userEntity: UserEntity): this(userEntity.userId, userEntity.salt, userEntity.msisdn, userEntity.email)
    /**
     * Zero, which is the default id, counts as invalid, and so do negative ids.
     */
    fun hasValidId() = userId > 0

    fun toUserEntity() = UserEntity(this.userId, this.salt, this.msisdn, this.email)

    override fun toString() = "User(id=$userId, salt=$salt, msisdn=$msisdn, email=$email)"
}
