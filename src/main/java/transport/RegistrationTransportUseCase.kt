package transport

import api.BackendApi
import app.ui.stripWhitespace
import app.vehicle.GrzParser
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import profile.loadProfiles
import usecase.SingleUseCase
import util.result.Result2

/**
 * Registers the STS number of a vehicle: of [Params.transportId] when the vehicle exists, otherwise
 * of a new vehicle with the plate [Params.grz] in the user's first profile. Gives the vehicle id.
 */
class RegistrationTransportUseCase(
    private val api: BackendApi,
) : SingleUseCase<RegistrationTransportUseCase.Params, Long>() {

    override fun execute(params: Params): Single<Long> {
        val sts = params.sts.stripWhitespace()
        val transportId = params.transportId
        if (transportId != null && transportId > 0) {
            return api.addTransportSts(transportId, mapOf("stsNumber" to sts)).map { transportId }
        }
        val plate = GrzParser(params.grz)
        return rxSingle { profileId() }
            .flatMap { profileId -> api.addTransport(profileId, plate.plateNumber, plate.region, sts) }
            .map { response -> response.transport.id }
    }

    private suspend fun profileId(): Long =
        api.loadProfiles().firstOrNull()?.id ?: when (val created = api.createProfile()) {
            is Result2.Success -> created.success.id
            is Result2.Failure -> throw created.failure
        }

    data class Params(val transportId: Long?, val grz: String, val sts: String)
}
