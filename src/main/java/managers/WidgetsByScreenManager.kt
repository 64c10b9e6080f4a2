package managers

import api.BackendApi
import banners.BannerContainer
import util.result.Result2

/** Loads the banner widgets the server configures for a screen. */
class WidgetsByScreenManager(private val api: BackendApi) {

    /** An empty list when the request fails. */
    suspend fun getTaxDetailsWidgets(): List<Any> =
        when (val result = api.getWidgetsByScreen(SCREEN_TAX_DETAILS, null)) {
            is Result2.Success -> result.success.widgets.map { BannerContainer(it) }
            is Result2.Failure -> emptyList()
        }

    private companion object {
        const val SCREEN_TAX_DETAILS = "tax_details"
    }
}
