/*
 * Creates a profile document, then adds the driver licence number given as params under that
 * document's id and emits the licence the API returns.
 */
package licenses

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ru.syredex.android.common.entities.Dl
import usecase.SingleUseCase
import userdata.DocumentsUpdater
import util.result.Result2

/** Adds a driver licence number under a newly created profile document. */
class AddDlUseCase(
    private val api: BackendApi,
    private val documentsUpdater: DocumentsUpdater,
) : SingleUseCase<String, Dl>() {

    /**
     * rxSingle runs createDocument anew for each subscription; a Failure is thrown, so the Single
     * errors and addDriverLicense is never called.
     */
    override fun execute(params: String): Single<Dl> =
        rxSingle {
            when (val document = documentsUpdater.createDocument()) {
                is Result2.Success -> document.success
                is Result2.Failure -> throw document.failure
            }
        }.flatMap { documentId -> api.addDriverLicense(documentId, params) }
            .map { it.dl }
}
