/*
 * Moxy view for a full-screen story screen: shows a FullscreenStory, opens a URL or deep link, or
 * shows Content.
 */
package fullscreen.stories

import moxy.MvpView
import ru.syredex.android.common.entities.FullscreenStory
import ru.syredex.android.common.network.response.Content

interface FullscreenStoryView : MvpView {

    fun showStory(story: FullscreenStory)

    fun openUrl(url: String)

    fun showPullEmail(content: Content)

    fun openDeepLink(deeplink: String)
}
