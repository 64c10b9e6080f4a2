/*
 * An immutable list item that pairs a division string with an address string.
 */
package detailitems

data class AddressItem(
    val division: String,
    val address: String,
)
