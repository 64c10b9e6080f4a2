/*
 * Calls the server's deletePolicy for an id. Only after that Completable finishes does it
 * subscribe to observePolicyState for the same id in the store. A server error skips the store
 * step, and the outcome arrives on the main thread.
 */
package profile.policy.repository

import androidschedulers.AndroidSchedulers
import api.BackendApi
import usecase.BaseUseCase
import ru.syredex.android.common.database.Database
import rx.CompletableRx
import schedulers.Schedulers

class CachedPolicyRepository(private val api: BackendApi, private val database: Database) : BaseUseCase<Long>() {

    /**
     * Emits no value; callers see only completion or the first error.
     */
    override fun execute(param: Long): CompletableRx {
        return loadPolicy(param)
    }

    /**
     * Выполняет запрос по полису на сервер, затем операцию над полисом в локальной базе данных.
     *
     * @param policyId идентификатор полиса
     */
    private fun loadPolicy(policyId: Long): CompletableRx = loadRemotePolicy(policyId).andThen(loadCachedPolicy(policyId))
        .subscribeOn(Schedulers.c())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * This Completable is created as soon as loadPolicy runs, but andThen subscribes to it only
     * once the server call has completed.
     */
    private fun loadCachedPolicy(policyId: Long): CompletableRx {
        return database.policyStore().observePolicyState(policyId)
    }

    private fun loadRemotePolicy(policyId: Long): CompletableRx {
        return api.deletePolicy(policyId)
    }
}
