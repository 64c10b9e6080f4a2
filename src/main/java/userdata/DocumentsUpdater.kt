package userdata

import api.BackendApi
import util.result.Result2
import util.result.flatMapSuspend
import util.result.map

/**
 * Documents (INN, passport, SNILS, licence) are posted under a profile document. createDocument
 * gives the id of the user's first one, creating it (and a profile, when the user has none) only
 * when it does not exist yet.
 */
class DocumentsUpdater(private val api: BackendApi) {

    suspend fun createDocument(): Result2<Exception, Long> =
        api.getProfileList().flatMapSuspend { response ->
            val profile = response.profiles.firstOrNull()
            val document = profile?.profileDocuments?.firstOrNull()
            when {
                document != null -> Result2.Success(document.id)
                profile != null -> api.createProfileDocument(profile.id).map { it.id }
                else -> api.createProfile().flatMapSuspend { created ->
                    api.createProfileDocument(created.id).map { it.id }
                }
            }
        }
}
