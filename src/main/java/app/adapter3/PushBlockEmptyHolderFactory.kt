/*
 * Creates a new PushBlockEmptyHolder in parent p; FinesListAdapter registers it for
 * PushItemLoaderVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.pushblock.PushBlockEmptyHolder

object PushBlockEmptyHolderFactory : (ViewGroup) -> PushBlockEmptyHolder {

    override fun invoke(p: ViewGroup): PushBlockEmptyHolder = PushBlockEmptyHolder(p)
}
