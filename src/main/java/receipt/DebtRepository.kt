package receipt

import api.BackendApi
import reactive.CompletableRx
import reactive.SingleSync
import ru.syredex.android.common.entities.DebtType

internal class DebtRepository(private val api: BackendApi) {

    /**
     * Both calls pass the id as violationId and the type's value as fileType.
     */
    fun getDebt(id: Long, type: DebtType): SingleSync = api.getPaymentOrderFileStatus(
        violationId = id,
        fileType = type.value,
    )

    fun getDebtDocument(id: Long, type: DebtType): CompletableRx = api.getPaymentOrderFile(
        violationId = id,
        fileType = type.value,
    )
}
