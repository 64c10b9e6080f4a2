/*
 * Maps a pull-email content response to its content field; one shared instance is passed to Rx map
 * as a function.
 */
package fullscreen.stories

import ru.syredex.android.common.network.response.Content
import ru.syredex.android.common.network.response.PullEmailContentResponse

internal class EmailContentMapper private constructor() : (PullEmailContentResponse) -> Content {

    override fun invoke(source: PullEmailContentResponse): Content = source.content

    companion object {
        val instance = EmailContentMapper()
    }
}
