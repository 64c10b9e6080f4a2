package passportdomain

import api.BackendApi
import app.ui.stripWhitespace
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Passport
import sync.TaxSyncModel
import util.result.Result2
import util.result.map
import util.result.onSuccessSuspend

/**
 * Sends the edited passport, stores the one the backend returns and asks for taxes to be loaded
 * again. The birthday goes as dd.MM.yyyy, the form the add screen sends; the number without
 * whitespace.
 */
class EditPassportUseCase(
    private val api: BackendApi,
    private val database: Database,
    private val taxSyncModel: TaxSyncModel,
) {

    suspend fun execute(params: EditPassportParams): Result2<Exception, Passport> {
        val passport = params.passport
        return api.updatePassport(
            passport.id,
            mapOf(
                "surname" to passport.surname,
                "name" to passport.name,
                "patronymic" to passport.patronymic,
                "birthday" to SimpleDateFormat("dd.MM.yyyy", Locale("RU")).format(Date(passport.birthday)),
                "number" to passport.number.stripWhitespace(),
            )
        )
            .map { it.passport }
            .onSuccessSuspend { saved ->
                database.passportDao().insert(saved.toEntity())
                taxSyncModel.sync(force = true)
            }
    }

    data class EditPassportParams(val passport: Passport)
}
