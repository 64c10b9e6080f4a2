package profileitems

/** How many of the personal document types are saved, out of [total]. */
data class DocumentComparator(
    val filled: Int,
    val total: Int
)
