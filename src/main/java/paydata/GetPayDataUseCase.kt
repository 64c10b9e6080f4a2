package paydata

import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import usecase.SingleUseCase

/**
 * The payment types allowed now together with the payee data of one debt; a commission in that
 * data means the payer must be told about it before paying.
 */
class GetPayDataUseCase(
    private val paymentTypesModel: PaymentTypesModel,
    private val getPaymentInfoUseCase: GetPaymentInfoUseCase,
) : SingleUseCase<GetPayDataUseCase.PayDataRequest, GetPayDataUseCase.PayDataResult>() {

    override fun execute(params: PayDataRequest): Single<PayDataResult> = Single.zip(
        paymentTypesModel.getPaymentTypes(),
        getPaymentInfoUseCase.execute(
            GetPaymentInfoUseCase.Params(listOf(params.id), params.debtType, null, null, false)
        ),
    ) { types, info -> PayDataResult(types, info.commission > 0, info) }

    data class PayDataRequest(val id: Long, val debtType: DebtType)

    data class PayDataResult(
        val paymentTypes: PaymentTypesModel.PaymentTypes,
        val isNeedCommission: Boolean,
        val paymentInfoResult: GetPaymentInfoUseCase.PaymentInfoResult,
    )
}
