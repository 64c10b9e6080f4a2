/*
 * Immutable organization record, keyed by id and linked to a profile by profileId.
 */
package organization.model

data class OrganizationEntity(
    val id: Long,
    val profileId: Long,
    val name: String,
    val inn: String,
    val kpp: String,
    val address: String,
    val type: Int
) {
    companion object
}
