package sorting

/**
 * The spacer row placed between cards of a list.
 */
class TransportSortComparator {

    override fun equals(other: Any?): Boolean = other is TransportSortComparator

    override fun hashCode(): Int = javaClass.hashCode()
}
