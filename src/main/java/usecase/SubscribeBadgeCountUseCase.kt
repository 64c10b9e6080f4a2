package usecase

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ru.syredex.android.common.database.Database

/** The number of stored taxes, shown on the app icon's badge. */
class SubscribeBadgeCountUseCase(private val database: Database) : SingleUseCase<Unit, Int>() {

    override fun execute(params: Unit): Single<Int> = rxSingle { database.taxDao().count() }
}
