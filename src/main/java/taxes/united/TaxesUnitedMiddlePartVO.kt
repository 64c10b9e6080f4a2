/*
 * Holds the main text and an optional label for a middle row.
 */
package taxes.united

data class TaxesUnitedMiddlePartVO(
    val text1: String,
    val textLabel: String?,
)
