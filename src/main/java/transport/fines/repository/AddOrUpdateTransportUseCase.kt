package transport.fines.repository

import api.BackendApi
import app.vehicle.GrzParser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import profile.loadProfiles
import usecase.BaseUseCase
import util.result.Result2

/**
 * Sets the plate of the transport with [Params.carId], or adds a transport with that plate to the
 * user's first profile when there is no id yet (0).
 */
class AddOrUpdateTransportUseCase(
    private val api: BackendApi,
) : BaseUseCase<AddOrUpdateTransportUseCase.Params>() {

    override fun execute(params: Params): Completable {
        val plate = GrzParser(params.grz)
        val request = if (params.carId > 0) {
            api.updateTransport(params.carId, plate.plateNumber, plate.region, null)
        } else {
            rxSingle { profileId() }.flatMap { profileId ->
                api.addTransport(profileId, plate.plateNumber, plate.region)
            }
        }
        return request.ignoreElement().subscribeOn(Schedulers.io())
    }

    private suspend fun profileId(): Long =
        api.loadProfiles().firstOrNull()?.id ?: when (val created = api.createProfile()) {
            is Result2.Success -> created.success.id
            is Result2.Failure -> throw created.failure
        }

    data class Params(val carId: Long, val grz: String)
}
