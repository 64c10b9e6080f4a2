/*
 * Checks a payment's status with the backend and turns it into a FinishState for the UI. SUCCESS
 * and ERROR first run the finishing step from PayDebtWithoutSchedulersUseCase, built without its
 * own schedulers so it stays inside this chain, and then emit the matching state. PRE_SUCCESS
 * emits at once without that step. The result is observed on the main thread.
 */
package app.payment

import usecase.SingleUseCase
import io.reactivex.rxjava3.core.Single as s_2
import api.BackendApi
import api.InternalServerException
import app.ui.observeOnMainThreadSingle
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.entities.PaymentStatusResponse

class FinishPaymentStatusUseCase(
    private val api: BackendApi,
    private val finishPaymentUseCase: PayDebtWithoutSchedulersUseCase
) : SingleUseCase<FinishPaymentStatusUseCase.Params, FinishPaymentStatusUseCase.FinishState>() {

    override fun execute(params: Params) = params.run {
        api.getPaymentStatus(paymentId, paymentType.value)
            .flatMap { response ->
                when (response.status) {
                    PaymentStatusResponse.Status.SUCCESS -> params.finishPayment(FinishState.SuccessState)
                    PaymentStatusResponse.Status.ERROR -> params.finishPayment(FinishState.ErrorState())
                    PaymentStatusResponse.Status.PRE_SUCCESS -> s_2.just(FinishState.PreSuccessState)
                }
            }
            // Server errors end in ErrorState, any other error is reported as PreSuccessState
            .onErrorReturn { error ->
                when (error) {
                    is InternalServerException -> FinishState.ErrorState(error)
                    else -> FinishState.PreSuccessState
                }
            }
    }.observeOnMainThreadSingle()

    /**
     * Because buildWithoutSchedulers ends in onErrorComplete, a failed finish still completes, so
     * the given state is emitted anyway.
     */
    private fun Params.finishPayment(state: FinishState): s_2<FinishState> {
        return finishPaymentUseCase.buildWithoutSchedulers(
            PayDebtWithoutSchedulersUseCase.Params(paymentId, paymentType)
        ).andThen(s_2.just(state))
    }

    data class Params(val paymentId: Int, val paymentType: DebtType)

    /**
     * ErrorState carries a throwable only when it came from an InternalServerException; a
     * server-reported ERROR status leaves it null.
     */
    sealed class FinishState(private val status: PaymentStatusResponse.Status) {

        object PreSuccessState : FinishState(PaymentStatusResponse.Status.PRE_SUCCESS)
        object SuccessState: FinishState(PaymentStatusResponse.Status.SUCCESS)
        data class ErrorState(val throwable: Throwable? = null) : FinishState(PaymentStatusResponse.Status.ERROR)
    }
}
