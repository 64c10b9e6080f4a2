/*
 * Builds an order-creation request from the payment screen arguments and the chosen payment type,
 * sends it to the backend and gives the backend's response as a Single. Params bundles both
 * inputs, and execute reads them once per call.
 */
package orders

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderRequest
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderResponse
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import usecase.SingleUseCase

class CreateOrderUseCase(
    private val api: BackendApi,
) : SingleUseCase<CreateOrderUseCase.Params, CreateMeldetroOrderResponse>() {

    override fun execute(params: Params): Single<CreateMeldetroOrderResponse> {
        val args = params.args
        // Price and sum are passed through in kopecks, as the args hold them; order type and
        // payment method go as their value fields rather than as the objects themselves.
        val request = CreateMeldetroOrderRequest(
            stationId = args.stationId,
            columnId = args.columnId,
            fuelId = args.fuelId,
            fuelPrice = args.fuelPriceInKopecks,
            orderType = args.orderType.value,
            milliliters = args.milliliters,
            sum = args.sumInKopecks,
            paymentMethod = params.paymentType.method.value,
        )
        // No scheduler for the request is chosen here; the result passes through
        // observeOnMainThreadSingle before it reaches the subscriber.
        return api.createMeldetroOrder(request).observeOnMainThreadSingle()
    }

    data class Params(val args: PaymentScreenArgs, val paymentType: MeldetroPaymentType)
}
