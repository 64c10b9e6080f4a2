/*
 * Fetches an entry by id from the database's policy DAO and runs the query on the IO scheduler.
 */
package app.permission

import io.reactivex.rxjava3.core.Single as s_2
import io.reactivex.rxjava3.schedulers.Schedulers
import app.loader.BaseItemLoader
import app.ui.observeOnMainThreadSingle
import ru.syredex.android.common.database.Database

class DatabaseItemLoader(
    private val database: Database
) : BaseItemLoader() {

    override fun load(key: Any): s_2<*> {
        // The key must be a Number. An Int 7 becomes 7L, and any other type throws
        // ClassCastException.
        return loadById((key as Number).toLong())
    }

    fun loadById(id: Long): s_2<*> {
        return database.policyDao().getById(id).subscribeOn(Schedulers.io()).observeOnMainThreadSingle()
    }
}
