package app.fines

import usecase.SingleSource
import X5.s_2
import app.ui.observeOnMainThreadSingle
import ru.syredex.android.common.database.Database

class FineCountSource(private val database: Database) : SingleSource<Long>() {
    /**
     * Counts every stored fine; the result arrives on the main thread.
     */
    override fun execute(): s_2<Long> = database.fineDao().count().observeOnMainThreadSingle()
}
