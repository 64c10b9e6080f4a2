/*
 * Reads and edits one Inn through the backend, each call yielding a Result2. loadInn fetches the
 * whole profile list and flattens every profile's documents and their inns, taking the first inn
 * whose id matches; saveInn sends the number and the three name fields and returns the inn from
 * the response.
 */
package profileinn

import api.BackendApi
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Inn
import util.result.Result2
import util.result.flatMap
import util.result.map
import util.result.onSuccessSuspend

class ProfileInnModel(private val api: BackendApi, private val database: Database) {

    suspend fun loadInn(id: Long): Result2<Exception, Inn> =
        api.getProfileList().flatMap { response ->
            val inn = response.profiles
                .flatMap { it.profileDocuments }
                .flatMap { it.inns }
                .firstOrNull { it.id == id }
            // An id found in no profile yields a Failure carrying NoSuchElementException rather
            // than a null value.
            if (inn != null) Result2.Success(inn) else Result2.Failure(NoSuchElementException("inn $id"))
        }

    /**
     * Removes the INN from the profile, then its local row.
     */
    suspend fun checkInn(id: Long): Result2<Exception, Unit> =
        api.deleteInn(id).onSuccessSuspend { database.innDao().deleteById(id) }

    suspend fun saveInn(inn: Inn): Result2<Exception, Inn> =
        api.updateInn(
            inn.id,
            mapOf(
                "inn" to inn.number,
                "name" to inn.name,
                "surname" to inn.surname,
                "patronymic" to inn.patronymic,
            )
        ).map { it.inn }
}
