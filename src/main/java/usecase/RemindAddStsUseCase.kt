/*
 * Passes the Long parameter straight to the STS push-notification request and returns its
 * Completable.
 */
package usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Completable

class RemindAddStsUseCase(private val api: BackendApi) : BaseUseCase<Long>() {

    override fun execute(params: Long): Completable = api.addStsPushNotification(params)
}
