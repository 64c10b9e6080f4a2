/*
 * Loads a stored diagnostic card by id from the local database and turns the first matching row
 * into a VehicleCard.
 */
package profile.usecase

import app.repository.BaseRepository
import ru.syredex.android.common.database.Database
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.profile.entities.Dc as VehicleCard

class DcByIdUseCase(
	private val database: Database
) : BaseRepository<Long, VehicleCard>() {

	override fun execute(params: Long) =
			database.dcDao().findById(params)
					.map { VehicleCard(it.first()) }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
}
