/*
 * Fetches one feed widget from the URL given in Params and subscribes the request on the IO
 * scheduler.
 */
package usecases

import api.BackendApi
import app.validation.FeedWidget
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.SingleUseCase

class GetWidgetByUrlUseCase(private val api: BackendApi) : SingleUseCase<GetWidgetByUrlUseCase.Params, FeedWidget>() {

    override fun execute(params: Params): Single<FeedWidget> =
        api.getByUrl(params.url).subscribeOn(Schedulers.io())

    data class Params(val url: String)
}
