/*
 * Creates a new InfoHorizontalBlockHolder in parent p; FinesListAdapter registers it for
 * InfoHorizontalBlockVO items.
 */
package app.adapter3

import android.view.ViewGroup
import feed.infoitem.InfoHorizontalBlockHolder

internal object InfoHorizontalBlockHolderFactory : (ViewGroup) -> InfoHorizontalBlockHolder {

    override fun invoke(p: ViewGroup): InfoHorizontalBlockHolder = InfoHorizontalBlockHolder(p)
}
