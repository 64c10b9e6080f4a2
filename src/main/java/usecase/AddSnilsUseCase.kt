package usecase

import api.BackendApi
import ru.syredex.android.profile.entities.Snils
import sync.TaxSyncModel
import userdata.DocumentsUpdater
import util.result.Result2
import util.result.flatMapSuspend
import util.result.map

/**
 * Adds a SNILS to the user's profile document; auth and the names go only when given. The user's documents are kept once it is added.
 */
class AddSnilsUseCase(
    private val api: BackendApi,
    private val documentsUpdater: DocumentsUpdater,
    private val taxSyncModel: TaxSyncModel,
) {

    suspend fun execute(params: Params): Result2<Exception, Snils> =
        documentsUpdater.createDocument().flatMapSuspend { documentId ->
            val fields = mapOf(
                "snils" to params.snils,
                "auth" to params.auth,
                "name" to params.firstName,
                "surname" to params.lastName,
            )
            api.addSnils(documentId, fields.filterValues { it != null }.mapValues { it.value.orEmpty() }).map { it.snils }
        }.also { if (it is Result2.Success) taxSyncModel.saveDocuments() }

    data class Params(
        val snils: String,
        val auth: String?,
        val firstName: String?,
        val lastName: String?,
    )
}
