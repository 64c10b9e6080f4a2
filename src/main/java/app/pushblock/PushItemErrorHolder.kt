/*
 * Error holder that keeps ErrorViewHolder's behaviour and only swaps in the push-block error
 * layout.
 */
package app.pushblock

import android.view.ViewGroup
import viewobject.ErrorViewHolder
import ru.syredex.android.R

class PushItemErrorHolder(parent: ViewGroup) : ErrorViewHolder(parent) {

    override val layoutId: Int = R.layout.item_push_block_error

}
