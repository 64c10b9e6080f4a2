/*
 * Creates a CaptionItemHolder inside p, serving CaptionItemVO rows in the list adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.CaptionItemHolder

object CaptionItemHolderFactory : (ViewGroup) -> CaptionItemHolder {

    override fun invoke(p: ViewGroup): CaptionItemHolder = CaptionItemHolder(p)
}
