/*
 * An organization's id, name and inn text, compared by all three.
 */
package profileitems

data class OrganizationVO(
    val id: Long,
    val name: String,
    val inn: String
)
