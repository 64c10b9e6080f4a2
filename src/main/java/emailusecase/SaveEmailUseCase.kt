/*
 * Registers an e-mail address with the backend and returns either its response or the failure as a
 * result value.
 */
package emailusecase

import api.BackendApi
import ru.syredex.android.common.network.response.EmailResponse
import util.result.Result2

class SaveEmailUseCase(private val api: BackendApi) {

    suspend fun execute(email: String): Result2<Exception, EmailResponse> = api.registerEmail(email)
}
