package viewobject

/** A block of cells; the feed swaps a loaded or failed child through [withItems]. */
interface ItemsContainer : ru.syredex.android.feed.adapter.items.ItemsContainer {
    override var items: List<ViewObject>

    fun copyWithItems(items: List<ViewObject>): ItemsContainer

    override fun withItems(items: List<Any>): ItemsContainer = copyWithItems(items.filterIsInstance<ViewObject>())
}
