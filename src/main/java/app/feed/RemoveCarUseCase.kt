/*
 * Deletes a vehicle through BackendApi.deleteGalmelorVehicle using the string parameter, and
 * returns that Completable passed through observeOnMainThread.
 */
package app.feed

import api.BackendApi
import app.ui.observeOnMainThread
import io.reactivex.rxjava3.core.Completable
import usecase.BaseUseCase

class RemoveCarUseCase(private val api: BackendApi) : BaseUseCase<String>() {

    override fun execute(params: String): Completable =
        api.deleteGalmelorVehicle(params)
            .observeOnMainThread()
}
