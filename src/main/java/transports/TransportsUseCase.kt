package transports

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import profile.loadTransports
import ru.syredex.android.profile.entities.Transport
import usecase.SingleUseCase

/** The transports of every profile of the user, in profile order. */
class TransportsUseCase(private val api: BackendApi) : SingleUseCase<Unit, List<Transport>>() {

    override fun execute(params: Unit): Single<List<Transport>> = rxSingle { api.loadTransports() }
}
