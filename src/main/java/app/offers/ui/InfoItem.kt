/*
 * Immutable list item holding a title, a subtitle and content text.
 */
package app.offers.ui

data class InfoItem(
    val title: String,
    val subtitle: String,
    val content: String,
)
