/*
 * Loads one widget from the backend by its string parameter and observes the result on the main
 * thread.
 */
package app.feed

import io.reactivex.rxjava3.core.Completable as b_2
import api.BackendApi
import app.ui.observeOnMainThread
import usecase.BaseUseCase

class WidgetLoadUseCase(private val api: BackendApi) : BaseUseCase<String>() {

    override fun execute(params: String): b_2 {
        return api.restoreGalmelorVehicle(params)
            .observeOnMainThread()
    }
}
