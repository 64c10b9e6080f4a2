package benzuberflow

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.carbox.meldetro.entity.Status
import usecase.SingleUseCase

/** The state of the order whose id is passed; an unknown status reads as [Status.ERROR]. */
class LoadMeldetroStateUseCase(
    private val api: BackendApi,
) : SingleUseCase<String, Status>() {

    override fun execute(params: String): Single<Status> =
        api.getMeldetroOrderStatus(params).map { Status.fromValue(it.status) }
}
