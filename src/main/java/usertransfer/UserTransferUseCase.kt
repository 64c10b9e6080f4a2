/*
 * Starts a transfer with the code and token, then requests the transfer status only after the
 * start completes. A failed start errors the Single without making the status request.
 */
package usertransfer

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import usecase.SingleUseCase

class UserTransferUseCase(private val api: BackendApi) : SingleUseCase<UserTransferUseCase.Params, UserTransferStatusResponse>() {

    override fun execute(params: Params): Single<UserTransferStatusResponse> =
        api.startUserTransfer(params.numberCode, params.token)
            .andThen(api.getUserTransferStatus())
            .observeOnMainThreadSingle()

    class Params(val numberCode: Int, val token: String)
}
