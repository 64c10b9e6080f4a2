/*
 * Answers whether a number exists in the STS or driverLicense table, picking the DAO from the
 * search type and turning any emitted record into true.
 */
package app.fines

import usecase.SingleUseCase
import io.reactivex.rxjava3.core.Single as s_2
import app.ui.observeOnMainThreadSingle
import app.ui.stripWhitespace
import ru.syredex.android.common.database.Database

class FineExistsUseCase(private val database: Database) : SingleUseCase<FineExistsUseCase.SearchParams, Boolean>() {
    class SearchParams(val number: String, val table: SearchType) {
        enum class SearchType {
            STS,
            DL
        }
    }

    override fun execute(params: SearchParams): s_2<Boolean> {
        return when (params.table) {
            // Both branches pass the number through stripWhitespace first; the found record is
            // dropped, and only its arrival matters.
            SearchParams.SearchType.STS -> database.stsDao().findByNumber(params.number.stripWhitespace()).map { true }
            SearchParams.SearchType.DL -> database.driverLicense().findByNumber(params.number.stripWhitespace()).map { true }
        }.onErrorReturn { false }.observeOnMainThreadSingle() // a failed lookup counts as not found
    }
}
