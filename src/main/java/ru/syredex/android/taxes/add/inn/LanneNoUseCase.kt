package ru.syredex.android.taxes.add.inn

import api.BackendApi
import ru.syredex.android.common.entities.Inn
import sync.TaxSyncModel
import userdata.DocumentsUpdater
import util.result.Result2
import util.result.flatMapSuspend
import util.result.map

/**
 * Adds an INN to the user's profile document and keeps the user's documents.
 */
class LanneNoUseCase(
    private val api: BackendApi,
    private val documentsUpdater: DocumentsUpdater,
    private val taxSyncModel: TaxSyncModel,
) {

    suspend operator fun invoke(params: Params): Result2<Exception, Inn> =
        documentsUpdater.createDocument().flatMapSuspend { documentId ->
            api.addDocumentInn(documentId, mapOf("inn" to params.number)).map { it.inn }
        }.also { if (it is Result2.Success) taxSyncModel.saveDocuments() }

    data class Params(val number: String)
}
