package passportdomain

import api.BackendApi
import ru.syredex.android.common.database.Database
import sync.TaxSyncModel
import util.result.Result2
import util.result.onSuccessSuspend

/**
 * Deletes the passport on the backend, then its local row, and asks for the taxes found by it to
 * be loaded again.
 */
class DeletePassportUseCase(
    private val api: BackendApi,
    private val database: Database,
    private val taxSyncModel: TaxSyncModel,
) {

    suspend fun execute(params: DeletePassportParams): Result2<Exception, Unit> =
        api.deletePassport(params.id).onSuccessSuspend {
            database.passportDao().deleteById(params.id)
            taxSyncModel.sync(force = true)
        }

    data class DeletePassportParams(val id: Long)
}
