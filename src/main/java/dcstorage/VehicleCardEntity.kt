/*
 * An immutable value holding a card's id, a car id, its number and an issue-date string.
 */
package dcstorage

data class VehicleCardEntity(
    val id: Long,
    val carId: Long,
    val cardNumber: String,
    val issueDate: String
)
