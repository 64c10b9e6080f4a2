package profile

import api.BackendApi
import ru.syredex.android.profile.entities.Profile
import ru.syredex.android.profile.entities.Transport
import util.result.Result2

/**
 * The user's profiles as the server holds them now; a failed request is thrown.
 */
suspend fun BackendApi.loadProfiles(): List<Profile> =
    when (val result = getProfileList()) {
        is Result2.Success -> result.success.profiles
        is Result2.Failure -> throw result.failure
    }

suspend fun BackendApi.loadTransports(): List<Transport> = loadProfiles().flatMap { it.transports }
