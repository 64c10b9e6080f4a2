/*
 * Registers four item classes with the delegate adapter, each paired with a singleton factory that
 * builds a holder from the parent ViewGroup. The (Any, Bundle) listener goes unchanged to
 * BaseDelegateAdapter.
 */
package app.pushblock

import android.os.Bundle
import app.pushblock.PushItem as PushItemVO
import android.view.ViewGroup
import app.common.PushItemsViewHolder as PushItemsHolder
import decorations.PushItemsItem
import adapter.BaseDelegateAdapter

class PushBlockAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        // PushItemVO is an import alias for PushItem in this package.
        delegates.add(PushItemVO::class to PushBlockFactory)
        // Loader items get PushBlockEmptyHolder, which inflates the loader layout and ignores
        // bind.
        delegates.add(PushItemLoaderVO::class to PushBlockLoaderFactory)
        delegates.add(PushItemErrorVO::class to PushItemErrorFactory)
        // PushItemsHolder is the import alias for app.common.PushItemsViewHolder, not a class in
        // this package.
        delegates.add(PushItemsItem::class to PushBlockEmptyFactory)
    }

    /**
     * Each factory is an object, so one stateless instance is shared by every adapter.
     */
    object PushBlockFactory : (ViewGroup) -> PushItemViewHolder {
        override fun invoke(parent: ViewGroup): PushItemViewHolder {
            return PushItemViewHolder(parent)
        }
    }

    object PushBlockLoaderFactory : (ViewGroup) -> PushBlockEmptyHolder {
        override fun invoke(parent: ViewGroup): PushBlockEmptyHolder {
            return PushBlockEmptyHolder(parent)
        }

    }

    object PushItemErrorFactory : (ViewGroup) -> PushItemErrorHolder {
        override fun invoke(parent: ViewGroup): PushItemErrorHolder {
            return PushItemErrorHolder(parent)
        }
    }

    object PushBlockEmptyFactory : (ViewGroup) -> PushItemsHolder {
        override fun invoke(parent: ViewGroup): PushItemsHolder {
            return PushItemsHolder(parent)
        }

    }
}
