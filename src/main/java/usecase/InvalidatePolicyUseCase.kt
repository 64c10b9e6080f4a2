/*
 * Sends a policy number to the server in a ZenraTroRequest and returns its Result2 unchanged.
 */
package usecase

import api.BackendApi
import ru.syredex.android.galmelor.settings.entity.ZenraTroRequest
import util.result.Result2

class InvalidatePolicyUseCase(private val api: BackendApi) {

    suspend fun invalidate(policyNumber: String): Result2<Exception, Unit> =
        api.zenraTro(ZenraTroRequest(policyNumber))
}
