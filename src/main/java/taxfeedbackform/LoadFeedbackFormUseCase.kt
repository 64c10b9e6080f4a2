/*
 * Loads the tax feedback form content from BackendApi and hands back its Result2 unchanged, error
 * side included.
 */
package taxfeedbackform

import api.BackendApi
import ru.syredex.android.common.network.response.TaxFeedbackContentResponse
import util.result.Result2

class LoadFeedbackFormUseCase(private val api: BackendApi) {

    suspend fun execute(): Result2<Exception, TaxFeedbackContentResponse> = api.getTaxFeedbackContent()
}
