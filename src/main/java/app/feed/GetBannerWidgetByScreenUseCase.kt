/*
 * Fetches the banner widget for a placement's string value and yields only its item on the main
 * thread.
 */
package app.feed

import io.reactivex.rxjava3.core.Single as s_2
import api.BackendApi
import api.NetworkError
import app.banner.FineItem
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase

class GetBannerWidgetByScreenUseCase(
    private val api: BackendApi,
) : SingleUseCase<GetBannerWidgetByScreenUseCase.BannerPlacement, FineItem>() {

    override fun execute(params: BannerPlacement): s_2<FineItem> {
        // A response with a null widget throws NetworkError in the first mapping, so no item is
        // taken from it.
        return api.getBannerWidgetsByScreen(params.value)
            .map { it.widget ?: throw NetworkError() }
            .map { it.item }
            .observeOnMainThreadSingle()
    }

    /**
     * value is the string sent to the backend; for example, PREPAY sends "prepay".
     */
    enum class BannerPlacement(val value: String) {

        FINELIST("fineList"),
        PREPAY("prepay"),
    }
}
