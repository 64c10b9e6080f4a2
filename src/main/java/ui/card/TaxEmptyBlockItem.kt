/*
 * Progress row for a card that is still loading. Its layout is static, so binding sets nothing.
 */
package ui.card

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

/** Shows [TaxActionBlockItem] as a progress row. */
class TaxEmptyBlockItem(parent: ViewGroup) : BaseViewHolder<TaxActionBlockItem>(parent) {

    override val layoutId: Int = R.layout.vo_loader

    override fun bind(item: TaxActionBlockItem) = Unit
}
