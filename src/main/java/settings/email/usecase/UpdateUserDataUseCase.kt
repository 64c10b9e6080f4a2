/*
 * Sends the user's name, phone and email to the backend registration call and observes the result
 * on the main thread.
 */
package settings.email.usecase

import api.BackendApi
import app.ui.observeOnMainThread
import usecase.UseCase

class UpdateUserDataUseCase(
    private val api: BackendApi
) : UseCase<UpdateUserDataUseCase.UserData>() {
    /**
     * Fields are passed to registerNdflkaUser positionally, in this order.
     */
    data class UserData(
        val firstname: String,
        val lastname: String,
        val phone: String,
        val email: String
    )

    override fun execute(params: UserData) = api.registerNdflkaUser(
        params.firstname,
        params.lastname,
        params.phone,
        params.email
    ).observeOnMainThread()
}
