/*
 * Stored passport row; birthday is a Long and displayName may be null.
 */
package passportstorage

data class PassportEntity(
    val id: Long,
    val profileDocumentId: Long,
    val surname: String,
    val name: String,
    val patronymic: String,
    val birthday: Long,
    val number: String,
    val displayName: String?
)
