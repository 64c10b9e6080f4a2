package usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single

/** Camera photo URLs of one fine, requested from the server on demand. */
class GetPhotosUseCase(
    private val api: BackendApi,
) : SingleUseCase<Long, List<String>>() {

    override fun execute(params: Long): Single<List<String>> =
        api.getFinePhotos(params).map { it.photos }
}
