/*
 * Sends the given widget strings to the backend's widget list update call and observes the result
 * on the main thread.
 */
package app.feed

import io.reactivex.rxjava3.core.Completable as b_2
import api.BackendApi
import app.ui.observeOnMainThread
import usecase.BaseUseCase

class ListUpdateUseCase(private val api: BackendApi) : BaseUseCase<List<String>>() {

    /**
     * Only delegates to load.
     */
    override fun execute(params: List<String>): b_2 {
        return load(params)
    }

    private fun load(widgets: List<String>): b_2 {
        return api.disableGalmelorVehicleNotifications(widgets)
            .observeOnMainThread()
    }
}
