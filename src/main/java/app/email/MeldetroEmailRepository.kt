/*
 * Supplies the user info request from BackendApi, passed through observeOnMainThreadSingle, as a
 * SingleUseCase.
 */
package app.email

import usecase.SingleUseCase
import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserInfoResponse

class MeldetroEmailRepository(
    private val api: BackendApi,
) : SingleUseCase<Unit, MeldetroUserInfoResponse>() {

    override fun execute(params: Unit): Single<MeldetroUserInfoResponse> = api.getMeldetroUserInfo()
        .observeOnMainThreadSingle()
}
