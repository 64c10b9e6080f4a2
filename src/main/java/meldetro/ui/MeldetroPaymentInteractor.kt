/*
 * Passes the payment type to the backend's deleteRecurrentPayment; callable only from coroutines.
 */
package meldetro.ui

import api.BackendApi
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType

class MeldetroPaymentInteractor(private val apiService: BackendApi) {

    suspend fun pay(type: MeldetroPaymentType) = apiService.deleteRecurrentPayment(type)
}
