/*
 * Sends a tax feedback message through BackendApi, returning its Result2 unchanged.
 */
package taxfeedback

import api.BackendApi
import util.result.Result2

class SendTaxFeedbackUseCase(private val api: BackendApi) {

    suspend fun execute(message: String): Result2<Exception, Unit> = api.sendTaxFeedback(message)
}
