package ru.syredex.android.taxes.add.inn

import api.BackendApi
import ru.syredex.android.common.entities.Inn
import userdata.DocumentsUpdater
import util.result.Result2
import util.result.flatMapSuspend
import util.result.map

/**
 * Adds an INN to the user's profile document.
 */
class LanneNoUseCase(
    private val api: BackendApi,
    private val documentsUpdater: DocumentsUpdater,
) {

    suspend operator fun invoke(params: Params): Result2<Exception, Inn> =
        documentsUpdater.createDocument().flatMapSuspend { documentId ->
            api.addDocumentInn(documentId, mapOf("inn" to params.number)).map { it.inn }
        }

    data class Params(val number: String)
}
