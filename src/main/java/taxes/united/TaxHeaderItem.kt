package taxes.united

/** The heading of the taxes list, with an optional line under it. */
data class TaxHeaderItem(
    val title: String,
    val subtitle: String? = null,
)
