/*
 * Wraps two backend calls for a debt, identified by id and type. One fetches the status of its
 * payment order file, and the other requests that file. Both pass the debt type as its string
 * value.
 */
package receipt

import api.BackendApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.network.response.PaymentOrderFileStatusResponse
import ru.syredex.android.common.entities.DebtType

class DebtRepository(private val api: BackendApi) {

    /**
     * Emits the status response for the debt's payment order file, passing the id as the backend's
     * fine id.
     */
    fun getDebt(id: Long, type: DebtType): Single<PaymentOrderFileStatusResponse> = api.getPaymentOrderFileStatus(
        fineId = id,
        type = type.value,
    )

    fun getDebtDocument(id: Long, type: DebtType): Completable = api.getPaymentOrderFile(
        fineId = id,
        type = type.value,
    )
}
