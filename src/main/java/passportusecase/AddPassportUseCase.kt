/*
 * Chains two Result2 steps. The documents updater first creates a document, and the id it returns
 * is then used for the backend passport request. The passport taken from the response is the
 * result.
 */
package passportusecase

import api.BackendApi
import app.ui.stripWhitespace
import ru.syredex.android.profile.entities.Passport
import sync.TaxSyncModel
import userdata.DocumentsUpdater
import util.result.Result2
import util.result.flatMapSuspend
import util.result.map

/**
 * Adds a passport to the user's profile document; the number goes without whitespace. The user's documents are kept once it is added.
 */
class AddPassportUseCase(
    private val api: BackendApi,
    private val documentsUpdater: DocumentsUpdater,
    private val taxSyncModel: TaxSyncModel,
) {

    /**
     * saveDocuments runs only when the whole chain ends in Success; also returns the result
     * unchanged, so the caller gets the same Success or Failure that decided whether documents
     * were saved.
     */
    suspend operator fun invoke(params: Params): Result2<Exception, Passport> =
        documentsUpdater.createDocument().flatMapSuspend { documentId ->
            api.addPassport(
                documentId,
                mapOf(
                    "surname" to params.surname,
                    "name" to params.name,
                    "patronymic" to params.patronymic,
                    "birthday" to params.birthDate,
                    "number" to params.passport.stripWhitespace(),
                )
            ).map { it.passport }
        }.also { if (it is Result2.Success) taxSyncModel.saveDocuments() }

    /**
     * birthDate is sent as given, with no date formatting here; only passport has its whitespace
     * stripped.
     */
    data class Params(
        val surname: String,
        val name: String,
        val patronymic: String,
        val birthDate: String,
        val passport: String,
    )
}
