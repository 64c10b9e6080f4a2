/*
 * Header for one debt type with mutable counts, selected amount and expansion.
 */
package viewobjects

import ru.syredex.android.common.entities.DebtType

class PaymentsHeaderVO(
    val debtType: DebtType,
    var selectedCount: Int,
    var totalCount: Int,
    var selectedAmount: Long,
    var isExpanded: Boolean,
)
