/*
 * Holds a title and a link, both fixed at construction.
 */
package paymentitems

class LinkItem(
    val title: String,
    val link: String
)
