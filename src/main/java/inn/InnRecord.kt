/*
 * Data row holding an id, a number and three name parts.
 */
package inn

data class InnRecord(
    val id: Long,
    val number: String,
    val name: String,
    val surname: String,
    val patronymic: String,
)
