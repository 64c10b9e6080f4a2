/*
 * Fetches a feature's data by id from the backend, passing the API's result straight through.
 */
package webview

import api.BackendApi
import ru.syredex.android.common.network.response.FeatureDataResponse
import util.result.Result2

class GetWebViewFeatureDataUseCase(private val api: BackendApi) {

    suspend operator fun invoke(featureId: Int): Result2<Exception, FeatureDataResponse> =
        api.getFeatureData(featureId)
}
