package profile

import api.BackendApi
import ru.syredex.android.profile.entities.Profile

/** Reloads the user's profiles from the server; a failed request is thrown. */
class SyncProfileUseCase(
    private val api: BackendApi
) {

    suspend fun execute(params: Params): List<Profile> = api.loadProfiles()

    data class Params(val force: Boolean)
}
