/*
 * Deletes the car policy with the given id through the backend. The request is subscribed on the
 * io scheduler, and completion or failure is delivered on Android's main thread.
 */
package policyedit

import api.BackendApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.BaseUseCase

class DeletePolicyUseCase(private val api: BackendApi) : BaseUseCase<Long>() {

    override fun execute(params: Long): Completable =
        api.deleteCarPolicy(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
