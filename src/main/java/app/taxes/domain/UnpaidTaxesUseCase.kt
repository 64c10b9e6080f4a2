package app.taxes.domain

import api.BackendApi
import util.result.Result2
import util.result.map

/** Whether an INN the user hid from the tax list still has unpaid taxes. */
class UnpaidTaxesUseCase(private val api: BackendApi) {

    suspend fun check(): Result2<Exception, Boolean> =
        api.getHasUnpaidTaxesInHiddenInns().map { it.hasUnpaidTaxes }
}
