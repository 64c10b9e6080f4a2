/*
 * Holds a link's text together with its start and end positions.
 */
package appconfig

data class LinkInfo(
    val link: String,
    val startPosition: Int,
    val endPosition: Int,
)
