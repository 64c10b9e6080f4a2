package finesdata

/**
 * Fines and orders grouped for display. [fines] and [orders] hold everything of the scope (the feed counts
 * them unpaid, the fines list shows all); the additional lists hold unpaid ones of other documents. The
 * other lists are the fines list's sections.
 */
data class FinesData(
    val fines: List<Charge> = emptyList(),
    val additionalFines: List<Charge> = emptyList(),
    val orders: List<Charge> = emptyList(),
    val additionalOrders: List<Charge> = emptyList(),
    val payableFines: List<Charge> = emptyList(),
    val payableOrders: List<Charge> = emptyList(),
    val processingFines: List<Charge> = emptyList(),
    val processingOrders: List<Charge> = emptyList(),
    val unpaidFines: List<Charge> = emptyList(),
    val discountFines: List<Charge> = emptyList(),
    val commercialFines: List<Charge> = emptyList(),
    val transferredFines: List<Charge> = emptyList(),
    val transferredOrders: List<Charge> = emptyList(),
    val canceledFines: List<Charge> = emptyList(),
    val bailiffFines: List<Charge> = emptyList(),
    val bailiffOrders: List<Charge> = emptyList(),
    val paidFines: List<Charge> = emptyList(),
    val paidOrders: List<Charge> = emptyList(),
    val offerData: OfferData? = null,
) {
    val hasPayable: Boolean get() = payableFines.isNotEmpty() || payableOrders.isNotEmpty()

    val hasProcessing: Boolean get() = processingFines.isNotEmpty() || processingOrders.isNotEmpty()

    /** One fine or order; [amount] in kopecks; times in epoch millis. */
    data class Charge(
        val id: Long,
        val amount: Long,
        val isPayable: Boolean = true,
        val createdAt: Long? = null,
        val modifiedAt: Long? = null,
        val title: String? = null,
        val number: String? = null,
        val vehiclePlate: String? = null,
        val discountUntil: Long? = null,
    )

    /** The promo shown when everything is paid: how many charges were paid and their total. */
    data class OfferData(val paidCount: Int, val paidAmount: Long)
}
