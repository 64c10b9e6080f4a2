/*
 * Fetches the user from the server, returning the response directly and throwing the failure for
 * callers to catch.
 */
package usecase

import api.BackendApi
import ru.syredex.android.common.network.response.UserResponse
import util.result.Result2

class GetUserUseCase(private val api: BackendApi) {

    suspend fun execute(): UserResponse = when (val result = api.getUser()) {
        is Result2.Success -> result.success
        is Result2.Failure -> throw result.failure
    }
}
