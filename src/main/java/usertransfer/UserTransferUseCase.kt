package usertransfer

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.network.response.UserTransferStatusResponse

class UserTransferUseCase(private val api: BackendApi) {

    fun execute(params: Params): Single<UserTransferStatusResponse> =
        api.startUserTransfer(params.numberCode, params.token)
            .andThen(api.getUserTransferStatus())
            .observeOnMainThreadSingle()

    class Params(val numberCode: Int, val token: String)
}
