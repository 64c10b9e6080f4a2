package ru.syredex.android.prepay.usecase

import android.os.Parcelable
import api.BackendApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.prepay.entity.PayeeInfo
import ru.syredex.android.prepay.entity.Person
import usecase.SingleUseCase

/**
 * Payer, payees and amounts (with the bank's commission) of the documents to pay. A result passed in [Params.paymentInfo] is
 * returned as is (on the IO scheduler, as a loaded one, since callers read the database after it) unless
 * [Params.forceUpdate] asks for a fresh load.
 */
class GetPaymentInfoUseCase(
    private val api: BackendApi,
) : SingleUseCase<GetPaymentInfoUseCase.Params, GetPaymentInfoUseCase.PaymentInfoResult>() {

    override fun execute(params: Params): Single<PaymentInfoResult> {
        val known = params.paymentInfo
        if (known != null && !params.forceUpdate) {
            return Single.just(known).observeOn(Schedulers.io())
        }
        return Single.zip(
            api.getPayeeInfo(params.documentIds.joinToString(","), params.type.value),
            api.getAmountForOrdinances(params.documentIds, params.type.value, params.amount ?: 0L),
        ) { response, amounts ->
            PaymentInfoResult(
                paymentType = known?.paymentType ?: DEFAULT_PAYMENT_TYPE,
                amount = amounts.totalAmount - amounts.commission,
                totalAmount = amounts.totalAmount,
                commission = amounts.commission,
                payer = response.payer ?: known?.payer,
                payees = response.payees,
                merchants = known?.merchants.orEmpty(),
                amounts = known?.amounts.orEmpty(),
            )
        }
    }

    class Params(
        val documentIds: List<Long>,
        val type: DebtType,
        val amount: Long?,
        val paymentInfo: PaymentInfoResult?,
        val forceUpdate: Boolean,
    )

    /** [paymentType] is the gateway code ("A3"); amounts are in kopecks. */
    @Parcelize
    data class PaymentInfoResult(
        val paymentType: String,
        val amount: Long,
        val totalAmount: Long,
        val commission: Long,
        val payer: Person?,
        val payees: List<PayeeInfo>,
        val merchants: List<ActiveMerchantsResponse.Merchant>,
        val amounts: List<DocumentAmount>,
    ) : Parcelable

    @Parcelize
    data class DocumentAmount(val amount: Long, val discount: Long) : Parcelable

    private companion object {
        const val DEFAULT_PAYMENT_TYPE = "A3"
    }
}
