/*
 * Creates a new PushBlockLoaderHolder in parent p; FinesListAdapter registers it for
 * PushBlockLoaderVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.pushblock.PushBlockLoaderHolder

object PushBlockLoaderHolderFactory : (ViewGroup) -> PushBlockLoaderHolder {

    override fun invoke(p: ViewGroup): PushBlockLoaderHolder = PushBlockLoaderHolder(p)
}
