/*
 * Creates a PushItemErrorHolder inside p; the adapter registers it for PushItemErrorVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.pushblock.PushItemErrorHolder

object PushItemErrorHolderFactory : (ViewGroup) -> PushItemErrorHolder {

    override fun invoke(p: ViewGroup): PushItemErrorHolder = PushItemErrorHolder(p)
}
