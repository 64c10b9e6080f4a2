/*
 * Holds one owner's name and address, linked by transportId.
 */
package transport

data class TransportOwner(
    val id: Long,
    val transportId: Long,
    val surname: String,
    val name: String,
    val patronymic: String,
    val address: String
) {
    companion object
}
