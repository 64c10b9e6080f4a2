package ui.card

import android.view.ViewGroup
import ru.syredex.android.R
import viewobject.ErrorViewHolder

/** Shows [TaxStatusBlockItem] as an error row; a tap reports the item so its url is loaded again. */
class TaxDividerBlockItem(parent: ViewGroup) : ErrorViewHolder(parent) {

    override val layoutId: Int = R.layout.banner_item_error
}
