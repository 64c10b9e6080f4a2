/*
 * Reads one stored transport by id from the local database and yields its transport field, ending
 * with the same two calls as StsSyncUseCase.run.
 */
package sts.sync

import base.BaseRepository
import X5.s_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Transport

class TransportLoadUseCase(
    private val database: Database
) : BaseRepository<Long, Transport>() {

    override fun run(transportId: Long): s_2<Transport> = database.transportDao(
    ).getById(transportId
    ).o { it.transport
    }.v(w6.a_2.c()
    ).p(Z5.a_2.a()
    )
}
