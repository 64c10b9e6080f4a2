/*
 * When invoked, returns the backend's getHiddenInnsContent result unchanged: an Exception or the
 * content.
 */
package hiddeninnsusecase

import api.BackendApi
import ru.syredex.android.common.network.response.HiddenInnsContent
import util.result.Result2

class GetHiddenInnsContentUseCase(private val api: BackendApi) {

    suspend operator fun invoke(): Result2<Exception, HiddenInnsContent> = api.getHiddenInnsContent()
}
