/*
 * Loads one fine or order for display as a FineResult. execute picks the source from the request
 * and runs the suspending lookup inside rxSingle, so a thrown exception becomes the Single's
 * error. Network lookups surface server failures and empty answers as errors as well.
 */
package usecase

import api.BackendApi
import cache.CacheMissException
import com.squareup.moshi.Json
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.database.fine.toFine
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.fines.OffenceType
import util.result.Result2

/**
 * One fine or order. The stored copy (CACHE) comes back not loaded, without payment info; the
 * server copy (NETWORK) is loaded and replaces the stored fine.
 */
class FineUseCase(
    private val api: BackendApi,
    private val database: Database,
) : SingleUseCase<FineUseCase.FineRequest, FineUseCase.FineResult>() {

    override fun execute(params: FineRequest): Single<FineResult> = rxSingle {
        when (params.source) {
            FineSource.CACHE -> fromCache(params.id, params.type)
            FineSource.NETWORK -> fromNetwork(params.id, params.type)
        }
    }

    private suspend fun fromCache(id: Long, type: OffenceType): FineResult {
        // Only fines are stored, so asking the cache for an order fails at once.
        if (type == OffenceType.ORDER) throw CacheMissException("orders are not stored: $id")
        val entity: FineEntity = database.fineDao().getFine(id) ?: throw CacheMissException("fine $id is not stored")
        // From the cache there is no order and no additional text.
        return FineResult(type, entity.toFine(), null, null, false, AdditionalInfo(null))
    }

    private suspend fun fromNetwork(id: Long, type: OffenceType): FineResult = when (type) {
        OffenceType.FINE -> when (val result = api.fetchFine(id)) {
            is Result2.Success -> {
                // A successful answer that has no fine is treated as not found.
                val fine = result.success.fine ?: throw NoSuchElementException("fine $id")
                // The fine is saved before returning, so a later CACHE request for this id reads
                // this copy.
                database.fineDao().saveFines(listOf(fine.toFineEntity()))
                FineResult(type, fine, null, result.success.paymentInfo, true, AdditionalInfo(result.success.notPaidInfo))
            }
            is Result2.Failure -> throw result.failure
        }
        OffenceType.ORDER -> when (val result = api.getOrder(id)) {
            is Result2.Success -> {
                val order = result.success.order ?: throw NoSuchElementException("order $id")
                // The fine shown for an order is the one inside the order, and orders are not
                // saved.
                FineResult(type, order.fine, order, result.success.paymentInfo, true, AdditionalInfo(null))
            }
            is Result2.Failure -> throw result.failure
        }
    }

    data class FineRequest(val id: Long, val type: OffenceType, val source: FineSource)

    /**
     * CACHE fails with CacheMissException for an order or for a fine that is not stored.
     */
    enum class FineSource { CACHE, NETWORK }

    /**
     * isLoaded is true only for network results, and order is set only on the ORDER network path.
     */
    data class FineResult(
        val type: OffenceType,
        val fine: Fine?,
        val order: Order?,
        val paymentInfo: FinePaymentInfo?,
        val isLoaded: Boolean,
        val additionalInfo: AdditionalInfo,
    )

    /**
     * The not-paid text comes only with a fine from the network; everywhere else it is null.
     */
    data class AdditionalInfo(val notPaidInfo: String?)

    /** Payment details the server sends with a fine or an order; the texts describe the payer. */
    data class FinePaymentInfo(
        @Json(name = "billNumber") val billNumber: String? = null,
        @Json(name = "billId") val billId: Long = 0,
        @Json(name = "isSbpEnabled") val isSbpEnabled: Boolean = false,
        @Json(name = "orderId") val orderId: Long? = null,
        @Json(name = "plateNumber") val plateNumber: String? = null,
        @Json(name = "documentNumber") val documentNumber: String? = null,
        @Json(name = "insuranceNumber") val insuranceNumber: String? = null,
        @Json(name = "sellerName") val sellerName: String? = null,
    )
}
