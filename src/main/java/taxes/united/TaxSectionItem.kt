package taxes.united

/** The title of a group of taxes. */
data class TaxSectionItem(
    val title: String,
)
