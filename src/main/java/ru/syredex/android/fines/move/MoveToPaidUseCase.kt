/*
 * Marks an offence as paid on the backend. It calls closeFine or closeOrder with the offence id,
 * chosen by the OffenceType. It then adds a GetFineUseCase request for the same id and type with
 * the NETWORK source, and the whole chain is observed on the main thread.
 */
package ru.syredex.android.fines.move

import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Single as s_2
import api.BackendApi
import app.ui.observeOnMainThread
import fines.detail.GetFineUseCase
import ru.syredex.android.fines.OffenceType
import usecase.BaseUseCase

class MoveToPaidUseCase(
    private val api: BackendApi,
    private val getFineUseCase: GetFineUseCase,
) : BaseUseCase<Any?>() {

    /**
     * Carries what both the close call and the reload need: the offence id and its type.
     */
    data class Params(val id: Long, val type: OffenceType)

    /**
     * params must be a Params instance; anything else, including null, fails the cast and throws.
     */
    override fun execute(params: Any?): b_2 {
        return execute(params as Params)
    }

    fun execute(params: Params): b_2 {
        return s_2
            .fromCallable { params }
            .flatMapCompletable {
                when (params.type) {
                    OffenceType.FINE -> {
                        api.closeFine(params.id)
                    }

                    OffenceType.ORDER -> {
                        api.closeOrder(params.id)
                    }
                }
            }
            // once the server call completes, reload the offence from the network
            .andThen(
                getFineUseCase.getFine(
                    GetFineUseCase.Params(
                        id = params.id,
                        type = params.type,
                        source = GetFineUseCase.Source.NETWORK
                    )
                ).ignoreElement()
            )
            .observeOnMainThread()
    }
}
