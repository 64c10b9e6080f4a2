package snilsusecase

import api.BackendApi
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Snils
import sync.TaxSyncModel
import util.result.Result2
import util.result.map
import util.result.onSuccessSuspend

/**
 * Sends the edited SNILS (names only when given), stores the one the backend returns and asks for
 * taxes to be loaded again.
 */
class EditSnilsUseCase(
    private val api: BackendApi,
    private val database: Database,
    private val taxSyncModel: TaxSyncModel,
) {

    suspend fun edit(snils: Snils): Result2<Exception, Snils> {
        val fields = mapOf(
            "snils" to snils.number,
            "name" to snils.name,
            "surname" to snils.surname,
            "patronymic" to snils.patronymic,
        )
        return api.updateSnils(snils.id, fields.filterValues { it != null }.mapValues { it.value.orEmpty() })
            .map { it.snils }
            .onSuccessSuspend { saved ->
                database.snilsDao().insert(saved.toEntity())
                taxSyncModel.sync(force = true)
            }
    }
}
