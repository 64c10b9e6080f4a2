package fineitems

import android.content.Context
import extensions.formatAmount
import finesdata.FinesData

/** An order transferred to bailiffs. [date] is the tab's label for the charge's time, if it has one. */
data class BailiffOrderItem(
    val id: Long,
    val title: String,
    val number: String?,
    val amount: String,
    val date: String?,
    val isPayable: Boolean,
) {
    companion object {
        fun create(context: Context, charge: FinesData.Charge, date: Any?): BailiffOrderItem = BailiffOrderItem(
            id = charge.id,
            title = charge.title.orEmpty(),
            number = charge.number,
            amount = formatAmount(charge.amount, context.resources),
            date = date?.toString(),
            isPayable = charge.isPayable,
        )
    }
}
