/*
 * Creates an ActionItemHolder for each parent the adapter passes in.
 */
package feed.vehicleplates

import android.view.ViewGroup

object ActionHolderFactory : (ViewGroup) -> ActionItemHolder {
    override fun invoke(parent: ViewGroup): ActionItemHolder {
        return ActionItemHolder(parent)
    }
}
