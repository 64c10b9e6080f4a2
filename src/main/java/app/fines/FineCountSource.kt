/*
 * Counts the fine rows through the fine DAO inside a coroutine, widens the count to Long and
 * delivers it on the main thread.
 */
package app.fines

import usecase.SingleSource
import io.reactivex.rxjava3.core.Single as s_2
import kotlinx.coroutines.rx3.rxSingle
import app.ui.observeOnMainThreadSingle
import ru.syredex.android.common.database.Database

class FineCountSource(private val database: Database) : SingleSource<Long>() {
    override fun execute(): s_2<Long> = rxSingle { database.fineDao().getFineCount().toLong() }.observeOnMainThreadSingle()
}
