/*
 * Creates a TitleItemHolder inside p, serving TitleItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.TitleItemHolder

object TitleItemHolderFactory : (ViewGroup) -> TitleItemHolder {

    override fun invoke(p: ViewGroup): TitleItemHolder = TitleItemHolder(p)
}
