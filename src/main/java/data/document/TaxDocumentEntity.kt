/*
 * Data holder pairing a name with a document value, both non-null strings.
 */
package data.document

data class TaxDocumentEntity(
    val name: String,
    val document: String,
)
