package core

import api.BackendApi
import app.vehicle.User
import util.result.Result2

class UserController(private val api: BackendApi) {

    @Volatile
    private var cachedUser: User? = null

    /**
     * Returns the user loaded earlier in this session if it has a valid id, otherwise loads it
     * from the backend; a failed load throws its exception.
     */
    suspend fun getUser(): User {
        cachedUser?.takeIf { it.hasValidId() }?.let { return it }
        return when (val result = api.getUser()) {
            is Result2.Success -> {
                val response = result.success
                User(userId = response.id.toInt(), msisdn = response.phone, email = response.email)
                    .also { cachedUser = it }
            }
            is Result2.Failure -> throw result.failure
        }
    }

    /** Ends this session's user: the next read loads it from the backend again. */
    fun finishSession() {
        cachedUser = null
    }
}
