/*
 * Fetches payee info for ids and a debt type from the backend and maps each returned item with
 * DebtsDto::toEntity; execute applies observeOnMainThreadSingle to request, which stays the bare
 * call.
 */
package ru.syredex.android.prepay.usecase

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase
import ru.syredex.android.common.entities.DebtType

class DebtsByTypeUseCase(private val api: BackendApi) : UseCase<DebtsByTypeUseCase.Params>() {

    override fun execute(params: Params) = request(params).observeOnMainThreadSingle()

    fun request(params: Params) =
        api.getPayeeInfo(params.ids.joinToString(","), params.paymentType.typeName()).map {
            it.map(DebtsDto::toEntity)
        }

    /**
     * This when has no else branch, so it must name every DebtType value.
     */
    private fun DebtType.typeName(): String = when (this) {
        DebtType.FINE -> "fines"
        DebtType.TAX -> "taxes"
    }

    data class Params(val ids: List<String>, val paymentType: DebtType)

    companion object
}
