/*
 * Sends a vehicle's id, card number and issue date to the backend's add-card call. It then takes
 * the diagnostic card from the response, writes it to the local database and passes it on.
 * RemoteDcUseCase runs the same chain with the update call instead.
 */
package profile.usecase

import X5.b_2
import X5.s_2
import api.BackendApi
import app.repository.BaseRepository
import c7.e_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.VehicleCard

class CachedDcUseCase(
	private val api: BackendApi,
	private val database: Database
) : BaseRepository<CachedDcUseCase.Params, VehicleCard>() {

	// The received card is stored locally before it is emitted
	override fun execute(params: Params) =
			with(params) { fetchTransportFines(transportId, number, issueDate).o { it.dc } }
					.i { dc -> fetchDetails(dc).e(s_2.n(dc)) }
					.v(w6.a_2.c())
					.p(Z5.a_2.a())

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
			e_2.c {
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
