/*
 * Name and price of one fuel type, both held as display text.
 */
package fueltypeitem

data class FuelTypeItem(
    val name: String,
    val price: String,
)
