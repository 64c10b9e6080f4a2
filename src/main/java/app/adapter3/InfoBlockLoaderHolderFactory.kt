/*
 * Creates a new InfoBlockLoaderHolder in parent p; FinesListAdapter registers it for
 * InfoBlockLoaderVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.infoblock.InfoBlockLoaderHolder

object InfoBlockLoaderHolderFactory : (ViewGroup) -> InfoBlockLoaderHolder {

    override fun invoke(p: ViewGroup): InfoBlockLoaderHolder = InfoBlockLoaderHolder(p)
}
