/*
 * Sends a vehicle's id, card number and issue date to the backend's update-card call. It then
 * takes the diagnostic card from the response, saves it to the local database and emits it. Apart
 * from the endpoint, it runs the same chain as CachedDcUseCase.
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

class RemoteDcUseCase(
	private val api: BackendApi,
	private val database: Database
) : BaseRepository<RemoteDcUseCase.Params, VehicleCard>() {

	// The received card is stored locally before it is emitted
	override fun execute(params: Params) =
			with(params) { fetchTransportFines(transportId, number, issueDate).map { it.dc } }
					.flatMap { dc -> fetchDetails(dc).andThen(s_2.just(dc)) }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())

	/**
	 * This uses updateDiagnosticCard rather than the addDiagnosticCard call in CachedDcUseCase.
	 */
	private fun fetchTransportFines(transportId: Long, number: String, issueDate: String) =
			api.updateDiagnosticCard(transportId, number, issueDate)

	/**
	 * The insert must finish before the card continues down execute's chain.
	 */
	private fun fetchDetails(dc: VehicleCard): b_2 =
			e_2.fromAction {
				database.dcDao().insert(dc.asEntity())
			}

	data class Params(
		val transportId: Long,
		val number: String,
		val issueDate: String
	)
}
