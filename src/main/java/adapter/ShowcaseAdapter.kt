package adapter

import android.os.Bundle
import items.ShowcaseBanner
import items.ShowcaseCard
import items.ShowcaseTile

/** The showcase grid: banners span both columns, tiles and cards take one. A tap reports the item's action. */
class ShowcaseAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(ShowcaseBanner::class to { parent -> ShowcaseItemHolder(parent) })
        delegates.add(ShowcaseTile::class to { parent -> ShowcaseItemHolder(parent) })
        delegates.add(ShowcaseCard::class to { parent -> ShowcaseItemHolder(parent) })
    }

    fun setItems(items: List<Any>) {
        replaceItems(items)
        notifyDataSetChanged()
    }
}
