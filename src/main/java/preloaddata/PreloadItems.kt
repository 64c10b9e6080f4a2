package preloaddata

import ru.syredex.android.common.network.response.PreloadResponse.PreloadEvent
import ru.syredex.android.common.network.response.PreloadResponse.PreloadFine

/** What the fines preload found: fines with a discount or an order, and events likewise. */
data class PreloadItems(
    val finesUnderDiscount: List<PreloadFine>,
    val finesOrderedIds: List<PreloadFine>,
    val eventsUndeOrder: List<PreloadEvent>,
    val eventsOrdered: List<PreloadEvent>,
) {

    fun hasAnyFines(): Boolean = finesUnderDiscount.isNotEmpty()

    fun hasAnyEventsOrders(): Boolean =
        finesOrderedIds.isNotEmpty() || eventsUndeOrder.isNotEmpty() || eventsOrdered.isNotEmpty()
}
