package meldetro.payment.types

import X5.s_2
import api.BackendApi
import app.ui.observeOnMainThreadSingle
import usecase.GetUserUseCase

internal class PaymentTypesRepository(
    private val api: BackendApi,
) : GetUserUseCase() {
    /**
     * Emits only the types list from the response and is observed on the main thread.
     */
    override fun getPaymentTypes(): s_2<List<PaymentType>> {
        return api.getMeldetroPaymentMethods()
            .o { it.types }
            .observeOnMainThreadSingle()
    }
}
