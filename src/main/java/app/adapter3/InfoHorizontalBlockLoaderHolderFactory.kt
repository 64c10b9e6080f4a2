/*
 * Creates a new InfoHorizontalBlockLoaderHolder in parent p; FinesListAdapter registers this
 * factory for InfoHorizontalBlockErrorVO items.
 */
package app.adapter3

import android.view.ViewGroup
import feed.infoitem.InfoHorizontalBlockLoaderHolder

object InfoHorizontalBlockLoaderHolderFactory : (ViewGroup) -> InfoHorizontalBlockLoaderHolder {

    override fun invoke(p: ViewGroup): InfoHorizontalBlockLoaderHolder = InfoHorizontalBlockLoaderHolder(p)
}
