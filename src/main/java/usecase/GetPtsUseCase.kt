package usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import profile.loadTransports
import ru.syredex.android.profile.entities.Pts

class GetPtsUseCase(private val api: BackendApi) : SingleUseCase<Long, Pts>() {

    override fun execute(params: Long): Single<Pts> = rxSingle {
        api.loadTransports().firstNotNullOfOrNull { transport -> transport.pts?.takeIf { it.id == params } }
            ?: throw NoSuchElementException("pts $params")
    }
}
