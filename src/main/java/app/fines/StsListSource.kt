package app.fines

import usecase.SingleRxSource
import X5.h_2
import extensions.observeOnMainThreadMaybe
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts

class StsListSource(private val database: Database) : SingleRxSource<List<Sts>>() {
    /**
     * Each row from getAll is wrapped in Sts; map keeps the rows' order.
     */
    override fun execute(): h_2<List<Sts>> {
        return database.stsDao()
                .getAll()
                .I { list -> list.map { Sts(it) } }
                .observeOnMainThreadMaybe()
    }
}
