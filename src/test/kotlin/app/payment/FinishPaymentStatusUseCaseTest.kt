/*
 * Runs FinishPaymentStatusUseCase against a real backend API built by NetworkModule and pointed at
 * the BackendStub URL, with PayDebtWithoutSchedulersUseCase over an empty MemCache. finish()
 * subscribes a test observer and pumps the Robolectric main looper until a value arrives or ten
 * seconds pass, then requires exactly one emitted state. The call log shows which cases actually
 * posted the finish request.
 */
package app.payment

import android.os.Looper
import api.InternalServerException
import app.di.NetworkModule
import app.payment.FinishPaymentStatusUseCase.FinishState
import cache.MemCache
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FinishPaymentStatusUseCaseTest {

    /**
     * The API is built from the same providers the app uses, so requests go through the real
     * client and serializer.
     */
    private val network = NetworkModule(backend.url)
    private val api = network.provideBackendApi(
        network.provideGateway(network.provideNetworkClient()),
        App.appComponent().serializer(),
    )
    private val useCase = FinishPaymentStatusUseCase(api, PayDebtWithoutSchedulersUseCase(api, MemCache()))

    @Test
    fun successAndErrorFinishThePaymentWhilePreSuccessDoesNot() {
        // The expected outcome per payment is: 501 with FINE succeeds, 502 errors, and 503 with
        // TAX stops at pre-success. Only two finish POSTs may be counted, so the pre-success case
        // does not post finish.
        assertEquals(FinishState.SuccessState, finish(501, DebtType.FINE))
        assertEquals(FinishState.ErrorState(), finish(502, DebtType.FINE))
        assertEquals(FinishState.PreSuccessState, finish(503, DebtType.TAX))

        assertEquals(2, backend.calls.count { it == "POST v1/payment/finish" })
    }

    @Test
    fun serverErrorEndsInErrorStateCarryingTheServersError() {
        // Payment 999 must end in ErrorState whose throwable is the server's
        // InternalServerException with code 404.
        val state = finish(999, DebtType.FINE) as FinishState.ErrorState

        assertEquals(404, (state.throwable as InternalServerException).error.code)
    }

    private fun finish(paymentId: Int, type: DebtType): FinishState {
        val observer = useCase.execute(FinishPaymentStatusUseCase.Params(paymentId, type)).test()
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper delivers anything scheduled on the main thread, and the sleep
        // gives background network work time. After ten seconds the loop stops.
        while (observer.values().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() throws if no state arrived before the deadline or if more than one was emitted.
        return observer.values().single()
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
