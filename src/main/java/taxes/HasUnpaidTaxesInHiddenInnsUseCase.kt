package taxes

import api.BackendApi
import util.result.Result2
import util.result.map

/** Whether an INN the user hid still has unpaid taxes. */
class HasUnpaidTaxesInHiddenInnsUseCase(private val api: BackendApi) {

    suspend fun execute(): Result2<Exception, Boolean> =
        api.getHasUnpaidTaxesInHiddenInns().map { it.hasUnpaidTaxes }
}
