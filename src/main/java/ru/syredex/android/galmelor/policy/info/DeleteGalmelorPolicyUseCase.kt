/*
 * Removes an GALMELOR policy by chaining, in order, a repository request built from series and
 * number, deletion of the local row by policy id, and deletion of the policy file for that plate,
 * series and number. The result is observed on the main thread.
 */
package ru.syredex.android.galmelor.policy.info

import android.content.Context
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

    override fun execute(params: Any): X5.b_2 {
        // The cast throws ClassCastException if params is not a Params.
        return deletePolicy(params as Params)
    }

    fun deletePolicy(params: Params): X5.b_2 {
        return X5.s_2
            .l { params.toRequest() }
            .j(policyRepository::deletePolicy)
            .c(database.policyDao.deleteById(params.policyId))
            .c(deletePolicyFile(params.vehiclePlate, params.series, params.number))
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
    private fun deletePolicyFile(vehiclePlate: String, series: String, number: String): X5.b_2 {
        // errors are ignored
        return X5.b_2.q { L6.h_2.j(context.buildPolicyFile(vehiclePlate, series, number)) }
            .t()
    }

    data class Params(
        val policyId: Long,
        val vehiclePlate: String,
        val series: String,
        val number: String
    )
}
