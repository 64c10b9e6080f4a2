/*
 * Sends the type's string key to the count request and emits the response's count field,
 * subscribing on IO.
 */
package usecases

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.SingleUseCase

/** The number of the user's notifications of a [Type]. */
class GetUserNotificationsUseCase(private val api: BackendApi) : SingleUseCase<GetUserNotificationsUseCase.Type, Int>() {

    override fun execute(params: Type): Single<Int> =
        api.getNotificationCount(params.value)
            .map { it.count }
            .subscribeOn(Schedulers.io())

    enum class Type(val value: String) {
        // This value is the key sent to the server for this type.
        NOTIFICATIONS("notifications"),
    }
}
