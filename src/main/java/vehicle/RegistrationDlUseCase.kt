package vehicle

import api.BackendApi
import io.reactivex.rxjava3.core.Completable
import usecase.BaseUseCase

/**
 * Registers the driver licence entered during sign-up, linked to the vehicle added before it.
 */
class RegistrationDlUseCase(
    private val api: BackendApi,
) : BaseUseCase<RegistrationDlUseCase.Params>() {

    override fun execute(params: Params): Completable =
        api.registerDriverLicense(params.transportId, params.number, params.isAfterCar)

    data class Params(
        val transportId: Long?,
        val number: String,
        val isAfterCar: Boolean,
    )
}
