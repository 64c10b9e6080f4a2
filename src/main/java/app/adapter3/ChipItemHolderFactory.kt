/*
 * Creates a ChipItemHolder inside p, serving ChipItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.ChipItemHolder

object ChipItemHolderFactory : (ViewGroup) -> ChipItemHolder {

    override fun invoke(p: ViewGroup): ChipItemHolder = ChipItemHolder(p)
}
