/*
 * Opens MainActivity on the finance tab with the backend stub running and checks that a WebView
 * inside it loads the finance service address with a userId query parameter. The settings store is
 * initialised before the activity is built.
 */
package finance

import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FinanceFragmentTest {

    @Test
    fun financeTabOpensTheFinanceServiceForThisUser() {
        val app = RuntimeEnvironment.getApplication()
        allowNotificationsAndGoOnline(app)
        App.appComponent().settingsStore().initialize()
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_finance")).setup().get()
        // Each call walks the whole view tree, takes the WebViews, and returns the first URL
        // Robolectric recorded as loaded, or null before any load, so it can be polled.
        val page = { views(activity.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl } }

        runUntil(page) { page() != null }
        // Only the prefix up to "userId=" is checked; the id value is not.
        assertTrue(page(), page()!!.startsWith("https://finance.service.example/?userId="))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
