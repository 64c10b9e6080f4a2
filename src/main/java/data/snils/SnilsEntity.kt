/*
 * Holds one SNILS record: its ids, number and optional name parts.
 */
package data.snils

data class SnilsEntity(
    val id: Long,
    val profileDocumentId: Long,
    val number: String,
    val surname: String?,
    val name: String?,
    val patronymic: String?,
    val displayName: String?
) {
    companion object
}
