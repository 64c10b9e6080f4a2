package app.taxes.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils
import sync.TaxSyncModel

/** The user's tax documents (INNs, then SNILS, then passports) from the database and the tax sync state. */
class TaxesModel(
    private val database: Database,
    private val taxSyncModel: TaxSyncModel,
) {

    fun observeDocuments(): Flow<List<TaxDocument>> = combine(
        database.innDao().observeAll(),
        database.snilsDao().observeAll(),
        database.passportDao().observeAll(),
    ) { inns, snils, passports ->
        inns.map(::Inn) + snils.map(::Snils) + passports.map(::Passport)
    }

    fun observeSyncState(type: TaxSyncModel.Type): Flow<TaxSyncModel.State> = taxSyncModel.observeSyncState(type)

    /** A refresh the user asked for restarts a running sync. */
    fun sync(showRefresh: Boolean) = taxSyncModel.sync(force = showRefresh)
}
