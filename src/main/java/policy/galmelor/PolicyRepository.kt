/*
 * Policy storage contract: policies as a stream of lists, deletion by request, and cache refresh
 * as completions.
 */
package policy.galmelor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyRequest

interface PolicyRepository {

    fun observePolicies(): Flowable<List<Any>>

    fun deletePolicy(request: DeleteGalmelorPolicyRequest): Completable

    fun refreshCache(): Completable
}
