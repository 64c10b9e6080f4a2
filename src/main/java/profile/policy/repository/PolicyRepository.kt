/*
 * Fetches one policy from the server, then runs two store steps before emitting it. The response
 * is mapped to its Policy, and observePolicyEntity is called with that Policy's own policyId,
 * which comes from the response rather than from the requested id. removeExpired then runs with
 * its entity, and the same Policy is emitted. Work is subscribed on Schedulers.c() and delivered
 * on the Android main thread. An error in any step ends the Single and nothing is emitted.
 */
package profile.policy.repository

import androidschedulers.AndroidSchedulers
import api.BackendApi
import coroutine.CoroutineDispatcherProvider
import domain.BaseRepository
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.profile.transport.policy.add.PolicyResponse
import rx.CompletableRx
import rx.SingleSync
import rxcoroutines.rxCompletable
import schedulers.Schedulers

class PolicyRepository(private val api: BackendApi, private val database: Database, private val coroutineDispatcherProvider: CoroutineDispatcherProvider) :
    BaseRepository<Long, Policy>() {

    override fun execute(param: Long): SingleSync<Policy> {
        return observePolicy(param)
    }

    /**
     * Загружает данные по полису с сервера и сохраняет их в базе данных.
     *
     * @param policyId идентификатор полиса
     * @return [SingleSync] с загруженным [Policy]
     */
    private fun observePolicy(policyId: Long): SingleSync<Policy> = loadPolicyFromApi(policyId)
        .flatMap { policy ->
            loadCachedPolicy(policy.policyId).andThen(savePolicyToDatabase(policy))
                .andThen(SingleSync.just(policy))
        }
        .subscribeOn(Schedulers.c())
        .observeOn(AndroidSchedulers.mainThread())

    private fun loadPolicyFromApi(policyId: Long): SingleSync<Policy> {
        return api.getPolicy(policyId).map { response: PolicyResponse -> response.policy }
    }

    private fun loadCachedPolicy(policyId: Long): CompletableRx {
        return database.policyStore().observePolicyEntity(policyId)
    }

    private fun savePolicyToDatabase(policy: Policy): CompletableRx {
        // The store call runs inside rxCompletable on the io dispatcher from
        // coroutineDispatcherProvider, and the Completable completes when that block returns.
        return rxCompletable(coroutineDispatcherProvider.ioDispatcher) {
            database.policyStore().removeExpired(policy.toEntity())
        }
    }
}
