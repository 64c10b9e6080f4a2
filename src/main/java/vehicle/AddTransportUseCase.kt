package vehicle

import api.BackendApi
import app.ui.stripWhitespace
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import profile.loadProfiles
import ru.syredex.android.profile.entities.Transport
import usecase.SingleUseCase
import util.result.Result2

/**
 * Adds a vehicle with its plate and STS number to the user's first profile (made when the user has
 * none), linked to [Params.organizationId] when one is given.
 */
class AddTransportUseCase(
    private val api: BackendApi,
) : SingleUseCase<AddTransportUseCase.Params, Transport>() {

    override fun execute(params: Params): Single<Transport> {
        return rxSingle { profileId() }
            .flatMap { profileId ->
                api.addTransport(
                    profileId,
                    params.plateNumber,
                    params.region,
                    params.sts.stripWhitespace(),
                    params.organizationId
                )
            }
            .map { response -> response.transport }
    }

    private suspend fun profileId(): Long =
        api.loadProfiles().firstOrNull()?.id ?: when (val created = api.createProfile()) {
            is Result2.Success -> created.success.id
            is Result2.Failure -> throw created.failure
        }

    data class Params(
        val sts: String,
        val plateNumber: String,
        val region: String,
        val organizationId: Long?
    )
}
