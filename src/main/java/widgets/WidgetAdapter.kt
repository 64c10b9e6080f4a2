/*
 * Sets up a HolderFactoryRegistry with three item-class-to-holder pairs and exposes its current
 * items and their replacement.
 */
package widgets

import android.os.Bundle
import app.infoblock.InfoBlockStubHolder
import app.pushblock.PushBlockLoaderHolder
import app.review.diff.HolderFactoryRegistry
import finesitems.FinesErrorVO
import finesitems.FinesLoaderVO
import finesitems.FinesSummaryHolder
import finesitems.FinesSummaryVO

/** Feed widget list; clicks reach the listener with the item and the action bundle. */
class WidgetAdapter(listener: (Any, Bundle) -> Unit) : HolderFactoryRegistry(listener) {

    init {
        // The loader and error item classes reuse holders from the push block and info block
        // packages.
        delegates.add(FinesLoaderVO::class to ::PushBlockLoaderHolder)
        delegates.add(FinesErrorVO::class to ::InfoBlockStubHolder)
        delegates.add(FinesSummaryVO::class to ::FinesSummaryHolder)
    }

    /**
     * This is a getter, not a stored list: each read asks the registry for its current items.
     */
    val items: List<Any>
        get() = currentItems()

    fun setItems(items: List<Any>) {
        replaceItems(items)
    }
}
