/*
 * Checks the partial-payment page. A licence is registered with the backend, the splash is
 * followed until MainActivity appears, and MainActivity is then rebuilt on the fines tab. The test
 * opens the "Непристёгнутый ремень" fine and taps its partly-paid status, expecting InfoActivity
 * to show 600, 400 and 1 000 roubles. The local runUntil wraps the shared one: before each
 * condition check it switches activity to any newly started screen.
 */
package ru.syredex.android.fines.details

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.details.info.InfoActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.addLicence
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.scrolledTo
import testing.tapText
import testing.texts

/** The page a fine's status card opens from its details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FineStatusPagesTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Test
    fun aPartlyPaidFinesStatusOpensThePartialPaymentPageWithThePaidAndUnpaidParts() {
        addLicence(backend.url, "7700555666")
        allowNotificationsAndGoOnline(app)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil { activity is MainActivity }
        // Building with tag "tag_fines" opens the fines tab without tapping through the main
        // screen.
        activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_fines")).setup().get()
        runUntil { scrolledTo(activity.window.decorView, "Непристёгнутый ремень") != null }
        tap("Непристёгнутый ремень")
        runUntil { activity is FineDetailsActivity && "Штраф оплачен частично" in texts() }

        tap("Штраф оплачен частично")

        runUntil { activity is InfoActivity && "600,00 ₽" in amounts() }
        assertTrue(texts().toString(), "400,00 ₽" in amounts() && "1 000,00 ₽" in amounts())
    }

    private fun amounts() = texts().map { it.replace('\u00A0', ' ') }

    private fun tap(text: String) = tapText(activity.window.decorView, text)

    /**
     * The state reported on a timeout is the current activity's simple name paired with its texts.
     */
    private fun runUntil(done: () -> Boolean) = runUntil({ activity.javaClass.simpleName to texts() }) {
        nextActivity(app)?.let { activity = it }
        done()
    }

    private fun texts(): List<String> = texts(activity.window.decorView)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
