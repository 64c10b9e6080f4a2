/*
 * An immutable record holding only a document id and a profile id.
 */
package documentdata

data class ProfileDocumentEntity(
    val id: Long,
    val profileId: Long,
)
