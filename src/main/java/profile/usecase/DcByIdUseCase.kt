/*
 * Loads a stored diagnostic card by id from the local database and turns the first matching row
 * into a VehicleCard.
 */
package profile.usecase

import app.repository.BaseRepository
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.VehicleCard

class DcByIdUseCase(
	private val database: Database
) : BaseRepository<Long, VehicleCard>() {

	override fun execute(params: Long) =
			database.dcDao().findById(params)
					.o { VehicleCard(it.first()) }
					.v(w6.a_2.c())
					.p(Z5.a_2.a())
}
