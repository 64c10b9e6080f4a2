package fineitems

/** The rate-the-app row. All instances are equal, so a list diff keeps the row in place. */
class AppRateItem {
    override fun equals(other: Any?): Boolean = other is AppRateItem

    override fun hashCode(): Int = AppRateItem::class.hashCode()
}
