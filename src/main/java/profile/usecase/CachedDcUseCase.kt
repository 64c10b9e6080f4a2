/*
 * Sends a vehicle's id, card number and issue date to the backend's add-card call. It then takes
 * the diagnostic card from the response, writes it to the local database and passes it on.
 * RemoteDcUseCase runs the same chain with the update call instead.
 */
package profile.usecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Single as s_2
import io.reactivex.rxjava3.schedulers.Schedulers
import api.BackendApi
import app.repository.BaseRepository
import io.reactivex.rxjava3.core.Completable as e_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Dc as VehicleCard

class CachedDcUseCase(
	private val api: BackendApi,
	private val database: Database
) : BaseRepository<CachedDcUseCase.Params, VehicleCard>() {

	// The received card is stored locally before it is emitted
	override fun execute(params: Params) =
			with(params) { fetchTransportFines(transportId, number, issueDate).map { it.dc } }
					.flatMap { dc -> fetchDetails(dc).andThen(s_2.just(dc)) }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())

	/**
	 * This uses addDiagnosticCard, and RemoteDcUseCase sends the same arguments to
	 * updateDiagnosticCard.
	 */
	private fun fetchTransportFines(transportId: Long, number: String, issueDate: String) =
			api.addDiagnosticCard(transportId, number, issueDate)

	/**
	 * Despite its name, this only writes the card to the local database.
	 */
	private fun fetchDetails(dc: VehicleCard): b_2 =
			e_2.fromAction {
				database.dcDao().insert(dc.asEntity())
			}

	/**
	 * These three values are passed to the backend in this order.
	 */
	data class Params(
		val transportId: Long,
		val number: String,
		val issueDate: String
	)
}
