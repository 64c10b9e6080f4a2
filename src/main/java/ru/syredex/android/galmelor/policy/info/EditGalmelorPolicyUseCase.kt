/*
 * Edits an GALMELOR policy by sending the new series, number and expiration date to the backend,
 * writing the same values into the local policy row, then renaming the stored policy file, with
 * the result observed on the main thread. Params keeps the old policy because its series and
 * number locate the existing file and its rsaId goes into the request.
 */
package ru.syredex.android.galmelor.policy.info

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import api.BackendApi
import app.ui.ext.buildPolicyFile
import app.policy.data.GalmelorPolicyEntity as PolicyDto
import ru.syredex.android.common.database.Database
import usecase.BaseUseCase
import app.ui.DateFormatter
import app.ui.observeOnMainThread

class EditGalmelorPolicyUseCase(
    private val context: Context,
    private val database: Database,
    private val api: BackendApi
) : BaseUseCase<Any>() {

    override fun execute(params: Any): Completable {
        return editPolicy(params as Params)
    }

    fun editPolicy(params: Params): Completable {
        return api.editGalmelorPolicy(params.toEditRequest())
            .andThen(database.policyDao().update(params.buildPolicyUpdate()))
            .andThen(renamePolicyFile(params))
            .observeOnMainThread()
    }

    private fun Params.toEditRequest(): EditGalmelorPolicyRequest {
        // The Long expiration date is sent formatted as yyyy-MM-dd, while the local row keeps the
        // Long unchanged.
        return EditGalmelorPolicyRequest(
            rsaId = oldPolicy.rsaId,
            series = newSeries,
            number = newNumber,
            licensePlate = vehiclePlate,
            expirationDate = DateFormatter.format(newExpirationDate, "yyyy-MM-dd")
        )
    }

    private fun Params.buildPolicyUpdate(): PolicyDto {
        return oldPolicy.copy(
            series = newSeries,
            number = newNumber,
            expirationDate = newExpirationDate
        )
    }

    private fun renamePolicyFile(params: Params): Completable {
        // errors are ignored
        return Completable.fromAction {
            val oldFile = context.buildPolicyFile(params.vehiclePlate, params.oldPolicy.series, params.oldPolicy.number)
            val newFile = context.buildPolicyFile(params.vehiclePlate, params.newSeries, params.newNumber)

            // renameTo reports failure by returning false rather than throwing, and that result is
            // not checked.
            oldFile.renameTo(newFile)
        }.onErrorComplete()
    }

    data class Params(
        val vehiclePlate: String,
        val oldPolicy: PolicyDto,
        val newSeries: String,
        val newNumber: String,
        val newExpirationDate: Long
    )
}
