package benzuberflow

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.carbox.meldetro.entity.MeldetroOrderStatusResponse
import usecase.SingleUseCase

/** The state of the order whose id is passed, with its payment link while it waits for payment. */
class LoadMeldetroStateUseCase(
    private val api: BackendApi,
) : SingleUseCase<String, MeldetroOrderStatusResponse>() {

    override fun execute(params: String): Single<MeldetroOrderStatusResponse> =
        api.getMeldetroOrderStatus(params)
}
