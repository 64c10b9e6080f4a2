package viewobject

interface ItemsContainer {
    var items: List<ViewObject>

    fun copyWithItems(items: List<ViewObject>): ItemsContainer
}
