package usecase

import kotlinx.coroutines.flow.first
import ru.syredex.android.common.database.Database

/** The number of INN documents stored, the documents taxes are looked up by. */
class GetTaxDocCountUseCase(private val database: Database) {

    suspend fun execute(): Int = database.innDao().observeAll().first().size
}
