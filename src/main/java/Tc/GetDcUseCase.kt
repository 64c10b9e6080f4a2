package Tc

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import profile.loadTransports
import ru.syredex.android.profile.entities.Dc
import usecase.SingleUseCase

class GetDcUseCase(private val api: BackendApi) : SingleUseCase<Long, Dc>() {

    override fun execute(params: Long): Single<Dc> = rxSingle {
        api.loadTransports().firstNotNullOfOrNull { transport -> transport.dc?.takeIf { it.id == params } }
            ?: throw NoSuchElementException("diagnostic card $params")
    }
}
