/*
 * Robolectric test: the main screen opens the stories screen and its button opens a deep link. It
 * turns on a stub feature, grants the notification permission and builds the main activity. It
 * then drains started intents until one targets the stories activity and builds that activity from
 * the captured intent. Once the button's label shows, it clicks the button and scans the later
 * starts for the deep-link activity.
 */
package ru.syredex.android.storiesfullscreen

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.MainActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FullscreenStoriesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun mainScreenOpensTheServersStoriesWhoseButtonOpensItsLink() {
        // Feature key on the shared stub, set before the main screen is built.
        backend.features[9001] = true
        // Granted up front, so the notification permission is already held when the main screen
        // starts.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup()

        var opened: Intent? = null
        runUntil({ backend.calls }) {
            // Each pass consumes one started intent and keeps only a stories start. The elvis
            // keeps the first match once found, and other starts are dropped.
            opened = opened ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == FullscreenStoriesActivity::class.java.name }
            opened != null
        }
        // Robolectric does not launch started activities, so the test builds the stories screen
        // from the captured intent.
        val stories = Robolectric.buildActivity(FullscreenStoriesActivity::class.java, opened).setup().get()
        val screen = stories.window.decorView
        runUntil({ texts(screen) }) { "К налогам" in texts(screen) }

        viewWithText(screen, "К налогам").performClick()

        // Walks the remaining starts until one targets the deep-link activity; the sequence ends
        // at the first null, leaving link null if there was no such start.
        val link = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == DeepLinkActivity::class.java.name }
        assertEquals("syredex://taxes", link?.dataString)
        // The stories screen finishes itself after handing off its link.
        assertEquals(true, stories.isFinishing)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
