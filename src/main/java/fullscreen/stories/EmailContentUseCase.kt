/*
 * Fetches pull-email content for a string parameter from the backend, unwraps it with the shared
 * mapper and applies observeOnMainThreadSingle; execute only delegates to loadContent.
 */
package fullscreen.stories

import io.reactivex.rxjava3.core.Single as s_2
import api.BackendApi
import ru.syredex.android.common.network.response.Content
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase

class EmailContentUseCase(
    private val api: BackendApi,
) : SingleUseCase<String, Content>() {

    override fun execute(param: String) = loadContent(param)

    fun loadContent(param: String): s_2<Content> {
        return api.getPullEmailContent(param)
            .map(EmailContentMapper.instance)
            .observeOnMainThreadSingle()
    }
}
