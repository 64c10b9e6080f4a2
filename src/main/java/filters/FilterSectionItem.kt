package filters

/**
 * Holds a section name; items with the same name are equal.
 */
data class FilterSectionItem(val name: String)
