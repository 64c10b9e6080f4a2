/*
 * Creates a PlateHolder for each parent the adapter passes in.
 */
package feed.vehicleplates

import android.view.ViewGroup

object PlateHolderFactory : (ViewGroup) -> PlateHolder {
    override fun invoke(parent: ViewGroup): PlateHolder {
        return PlateHolder(parent)
    }
}
