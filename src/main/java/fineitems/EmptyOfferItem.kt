package fineitems

/** Keeps the offer slot when neither a context offer nor the rate row is shown. All instances are equal, so a list diff keeps the row in place. */
class EmptyOfferItem {
    override fun equals(other: Any?): Boolean = other is EmptyOfferItem

    override fun hashCode(): Int = EmptyOfferItem::class.hashCode()
}
