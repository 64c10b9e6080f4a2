/*
 * Creates a new GridBlockLoaderHolder in parent p; FinesListAdapter registers it for
 * GridBlockLoaderVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.grid.GridBlockLoaderHolder

object GridBlockLoaderHolderFactory : (ViewGroup) -> GridBlockLoaderHolder {

    override fun invoke(p: ViewGroup): GridBlockLoaderHolder = GridBlockLoaderHolder(p)
}
