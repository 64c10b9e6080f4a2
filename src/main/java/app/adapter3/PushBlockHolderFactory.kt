/*
 * Creates a PushBlockHolder inside p; the adapter registers it for PushBlockItemsVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.pushblock.PushBlockHolder

object PushBlockHolderFactory : (ViewGroup) -> PushBlockHolder {

    override fun invoke(p: ViewGroup): PushBlockHolder = PushBlockHolder(p)
}
