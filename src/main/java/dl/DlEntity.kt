/*
 * An immutable record holding ids, a number, date strings, name parts, and whether fines were
 * loaded.
 */
package dl

data class DlEntity(
    val id: Long,
    val profileDocumentId: Long,
    val number: String,
    val issueDate: String,
    val experienceStartDate: String,
    val name: String,
    val surname: String,
    val patronymic: String,
    val isFinesLoaded: Boolean
)
