/*
 * Creates an InfoBlockViewHolder inside p; the adapter registers it for InfoBlockVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.infoblock.InfoBlockViewHolder

object InfoBlockViewHolderFactory : (ViewGroup) -> InfoBlockViewHolder {

    override fun invoke(p: ViewGroup): InfoBlockViewHolder = InfoBlockViewHolder(p)
}
