package prepay

import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.uin.entity.UinInfoNumberData

/**
 * What a UIN lookup found. isPrepaid is true when an unpaid debt was found for the UIN: its id is
 * in fineIds, orderIds or taxIds, and uinInfo names the document the debt was issued on.
 */
data class PrepayInfoData(
    val isPrepaid: Boolean,
    val uinInfo: UinInfoNumberData?,
    val debtType: DebtType = DebtType.FINE,
    val fineIds: List<Long> = emptyList(),
    val orderIds: List<Long> = emptyList(),
    val taxIds: List<Long> = emptyList(),
)
