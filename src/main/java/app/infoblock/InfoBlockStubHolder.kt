package app.infoblock

import android.view.ViewGroup
import ru.syredex.android.R
import viewobject.ErrorViewHolder

/** The row of an info block that failed to load; a tap reports the InfoBlockErrorVO for a retry. */
class InfoBlockStubHolder(parent: ViewGroup) : ErrorViewHolder(parent) {

    override val layoutId: Int = R.layout.item_info_block_error
}
