/*
 * Creates a StubItemHolder inside p, serving StubItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.StubItemHolder

object StubItemHolderFactory : (ViewGroup) -> StubItemHolder {

    override fun invoke(p: ViewGroup): StubItemHolder = StubItemHolder(p)
}
