package fines.detail

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ru.syredex.android.fines.OffenceType
import util.result.Result2

class GetFineUseCase(
    private val api: BackendApi,
) {

    data class Params(val id: Long, val type: OffenceType, val source: Source)

    enum class Source { NETWORK }

    /**
     * A fine comes from the fine endpoint, an order from the order endpoint; a failed order
     * request fails the Single with its exception.
     */
    fun getFine(params: Params): Single<Any> {
        return when (params.type) {
            OffenceType.FINE -> api.getFine(params.id).map<Any> { it }
            OffenceType.ORDER -> rxSingle {
                when (val result = api.getOrder(params.id)) {
                    is Result2.Success -> result.success
                    is Result2.Failure -> throw result.failure
                }
            }
        }
    }
}
