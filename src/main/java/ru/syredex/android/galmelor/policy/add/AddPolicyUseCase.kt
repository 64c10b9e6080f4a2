/*
 * Sends an AddGalmelorPolicyRequest to the backend as a Completable and passes it through
 * observeOnMainThread before the presenter subscribes.
 */
package ru.syredex.android.galmelor.policy.add

import api.BackendApi
import app.ui.observeOnMainThread
import io.reactivex.rxjava3.core.Completable
import usecase.BaseUseCase

class AddPolicyUseCase(private val api: BackendApi) : BaseUseCase<AddGalmelorPolicyRequest>() {

    override fun execute(params: AddGalmelorPolicyRequest): Completable =
        api.addGalmelorPolicy(params)
            .observeOnMainThread()
}
