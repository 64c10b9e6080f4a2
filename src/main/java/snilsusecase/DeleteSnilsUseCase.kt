package snilsusecase

import api.BackendApi
import ru.syredex.android.common.database.Database
import sync.TaxSyncModel
import util.result.Result2
import util.result.onSuccessSuspend

/**
 * Deletes the SNILS on the backend, then its local row, and asks for taxes to be loaded again.
 */
class DeleteSnilsUseCase(
    private val api: BackendApi,
    private val database: Database,
    private val taxSyncModel: TaxSyncModel,
) {

    suspend fun delete(id: Long): Result2<Exception, Unit> =
        api.deleteSnils(id).onSuccessSuspend {
            database.snilsDao().deleteById(id)
            taxSyncModel.sync(force = true)
        }
}
