/*
 * Pairs a property type with a selection flag, unselected by default.
 */
package propertytype

data class InputItem(
    val type: PropertyType,
    val isSelected: Boolean = false,
)
