/*
 * Forwards every adapter click, with its item and Bundle, to the owning dialog.
 */
package feed.vehicleplates

import android.os.Bundle

internal class ItemClickHandler(
    private val dialog: VehiclePlateDialog
) : (Any, Bundle) -> Unit {
    override fun invoke(item: Any, args: Bundle) {
        dialog.dispatchItemClick(item, args)
    }
}
