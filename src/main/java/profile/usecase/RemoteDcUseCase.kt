/*
 * Sends a vehicle's id, card number and issue date to the backend's update-card call. It then
 * takes the diagnostic card from the response, saves it to the local database and emits it. Apart
 * from the endpoint, it runs the same chain as CachedDcUseCase.
 */
package profile.usecase

import X5.b_2
import X5.s_2
import api.BackendApi
import app.repository.BaseRepository
import c7.e_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.VehicleCard

class RemoteDcUseCase(
	private val api: BackendApi,
	private val database: Database
) : BaseRepository<RemoteDcUseCase.Params, VehicleCard>() {

	// The received card is stored locally before it is emitted
	override fun execute(params: Params) =
			with(params) { fetchTransportFines(transportId, number, issueDate).o { it.dc } }
					.i { dc -> fetchDetails(dc).e(s_2.n(dc)) }
					.v(w6.a_2.c())
					.p(Z5.a_2.a())

	/**
	 * This uses updateDiagnosticCard rather than the addDiagnosticCard call in CachedDcUseCase.
	 */
	private fun fetchTransportFines(transportId: Long, number: String, issueDate: String) =
			api.updateDiagnosticCard(transportId, number, issueDate)

	/**
	 * The insert must finish before the card continues down execute's chain.
	 */
	private fun fetchDetails(dc: VehicleCard): b_2 =
			e_2.c {
				database.dcDao().insert(dc.asEntity())
			}

	data class Params(
		val transportId: Long,
		val number: String,
		val issueDate: String
	)
}
