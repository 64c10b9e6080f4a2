/*
 * Parses the entered plate once, then sends one of two requests and maps either response to the
 * same id, plate and STS result.
 */
package transport

import api.BackendApi
import app.vehicle.GrzParser
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import profile.loadProfiles
import ru.syredex.android.common.network.response.TransportResponse
import usecase.SingleUseCase
import util.result.Result2

/**
 * Sets the plate of the vehicle [Params.transportId], or adds a vehicle with that plate to the
 * user's first profile when there is no id yet.
 */
class AddOrUpdateTransportUseCase(
    private val api: BackendApi,
) : SingleUseCase<AddOrUpdateTransportUseCase.Params, AddOrUpdateTransportUseCase.Result>() {

    override fun execute(params: Params): Single<Result> {
        val plate = GrzParser(params.grz)
        val transportId = params.transportId
        // Null, zero and negative ids all take the add branch; for example, transportId 0 adds a
        // new vehicle.
        val request: Single<TransportResponse> = if (transportId != null && transportId > 0) {
            api.updateTransport(transportId, plate.plateNumber, plate.region, null)
        } else {
            // rxSingle runs the suspending profile lookup inside the Single. Its failure becomes
            // the Single's error, and addTransport is then never called.
            rxSingle { profileId() }.flatMap { profileId ->
                api.addTransport(profileId, plate.plateNumber, plate.region)
            }
        }
        // The id and plate come from the response, not the params; sts is null when the response
        // has no STS.
        return request.map { response ->
            with(response.transport) { Result(id, vehiclePlate, sts?.number) }
        }
    }

    /**
     * Creates a profile only when none is loaded; a failed creation is thrown and fails the whole
     * request.
     */
    private suspend fun profileId(): Long =
        api.loadProfiles().firstOrNull()?.id ?: when (val created = api.createProfile()) {
            is Result2.Success -> created.success.id
            is Result2.Failure -> throw created.failure
        }

    data class Params(val transportId: Long?, val grz: String)

    data class Result(val transportId: Long, val grz: String, val sts: String?)
}
