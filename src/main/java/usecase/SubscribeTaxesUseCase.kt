package usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.syredex.android.common.database.Database

/** Emits the number of stored taxes each time the user's INN documents change. */
class SubscribeTaxesUseCase(private val database: Database) {

    fun observe(): Flow<Int> = database.innDao().observeAll().map { database.taxDao().count() }
}
