/*
 * Loads the available payment types as a single-shot use case. It fetches the payment methods from
 * the backend, keeps only their types list and delivers it on the main thread.
 */
package meldetro.payment.types

import io.reactivex.rxjava3.core.Single
import api.BackendApi
import app.ui.observeOnMainThreadSingle
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import usecase.SingleUseCase

class PaymentTypesRepository(
    private val api: BackendApi,
) : SingleUseCase<Unit, List<MeldetroPaymentType>>() {
    override fun execute(params: Unit): Single<List<MeldetroPaymentType>> {
        return api.getMeldetroPaymentMethods()
            .map { it.types }
            .observeOnMainThreadSingle()
    }
}
