/*
 * Creates a new InfoHorizontalBlockErrorHolder in parent p; FinesListAdapter registers this
 * factory for InfoHorizontalBlockLoaderVO items.
 */
package app.adapter3

import android.view.ViewGroup
import feed.infoitem.InfoHorizontalBlockErrorHolder

object InfoHorizontalBlockErrorHolderFactory : (ViewGroup) -> InfoHorizontalBlockErrorHolder {

    override fun invoke(p: ViewGroup): InfoHorizontalBlockErrorHolder = InfoHorizontalBlockErrorHolder(p)
}
