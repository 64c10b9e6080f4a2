/*
 * Removes an GALMELOR policy by chaining, in order, a repository request built from series and
 * number, deletion of the local row by policy id, and deletion of the policy file for that plate,
 * series and number. The result is observed on the main thread.
 */
package ru.syredex.android.galmelor.policy.info

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.ui.ext.buildPolicyFile
import policy.galmelor.PolicyRepository
import ru.syredex.android.common.database.Database
import usecase.BaseUseCase
import app.ui.observeOnMainThread

class DeleteGalmelorPolicyUseCase(
    private val context: Context,
    private val policyRepository: PolicyRepository,
    private val database: Database
) : BaseUseCase<Any>() {

    override fun execute(params: Any): Completable {
        // The cast throws ClassCastException if params is not a Params.
        return deletePolicy(params as Params)
    }

    fun deletePolicy(params: Params): Completable {
        return Single
            .fromCallable { params.toRequest() }
            .flatMapCompletable(policyRepository::deletePolicy)
            .andThen(database.policyDao().deleteById(params.policyId))
            .andThen(deletePolicyFile(params.vehiclePlate, params.series, params.number))
            .observeOnMainThread()
    }

    private fun Params.toRequest(): DeleteGalmelorPolicyRequest {
        return DeleteGalmelorPolicyRequest(
            series,
            number
        )
    }

    /**
     * The path is rebuilt from plate, series and number, which must match the values used when the
     * file was saved.
     */
    private fun deletePolicyFile(vehiclePlate: String, series: String, number: String): Completable {
        // errors are ignored
        return Completable.fromAction { context.buildPolicyFile(vehiclePlate, series, number).deleteRecursively() }
            .onErrorComplete()
    }

    data class Params(
        val policyId: Long,
        val vehiclePlate: String,
        val series: String,
        val number: String
    )
}
