package fineitems

/** A placeholder row shown until the data arrives. All instances are equal, so a list diff keeps the row in place. */
class LoadingItem {
    override fun equals(other: Any?): Boolean = other is LoadingItem

    override fun hashCode(): Int = LoadingItem::class.hashCode()
}
