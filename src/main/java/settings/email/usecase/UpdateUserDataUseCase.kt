/*
 * Sends the user's name, phone and email to the backend registration call and observes the result
 * on the main thread.
 */
package settings.email.usecase

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase
import ru.syredex.android.common.network.response.NdflkaRegisterUserResponse

class UpdateUserDataUseCase(
    private val api: BackendApi
) : SingleUseCase<UpdateUserDataUseCase.UserData, NdflkaRegisterUserResponse>() {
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
    ).observeOnMainThreadSingle()
}
