package insurance

import api.BackendApi
import app.ui.stripWhitespace
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import usecase.BaseUseCase

/**
 * Asks the server for the insurance policies of a plate (whitespace-free) and stores them as the
 * policies of the user's transports with that plate, replacing the ones stored before.
 */
class GetInsurancePoliciesUseCase(private val api: BackendApi, private val database: Database) : BaseUseCase<String>() {

    override fun execute(params: String): Completable =
        api.getInsurancePolicies(params)
            .flatMapCompletable { response ->
                database.transportDao().observeAll().firstOrError().flatMapCompletable { transports ->
                    Completable.concat(transports.filter { "${it.plateNumber}${it.plateRegion}".stripWhitespace() == params }
                        .map { transport -> database.policyDao().replacePolicies(transport.id, response.items.map { it.toEntity(transport.id) }) })
                }
            }
            .subscribeOn(Schedulers.io())
}
