/*
 * Starts the app from its entry activities against the stub and checks where it lands: first run,
 * returning user, registration, welcome pages, server errors with retry, launcher shortcuts and
 * deep links. The local runUntil drives the main looper, builds each activity the app starts and
 * makes it current. Tests therefore only launch the first activity and then wait on texts() or the
 * call log. backend.failing names requests the stub should fail; it is cleared after each test
 * together with the feature flags.
 */
package ru.syredex.android.splash

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.main.MainFragment
import ru.syredex.android.registration.RegistrationActivity
import stubs.backend.BackendStub
import ru.syredex.android.uin.RenbeLixActivity
import taxes.TaxesFragment
import testing.allowNotificationsAndGoOnline
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Before
    fun setUpTheDevice() {
        allowNotificationsAndGoOnline(app)
        // Clearing the log makes call assertions see only this test's requests.
        backend.calls.clear()
    }

    @After
    fun resetBackend() {
        backend.failing.clear()
        // The informer flag goes back to true, which tests that leave it alone rely on.
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = true
        backend.features.remove(FEATURE_WELCOME_ANIMATION)
    }

    @Test
    fun firstRunRegistersWithTheServerAndReachesTheMainScreen() {
        launch(Robolectric.buildActivity(SplashActivity::class.java).setup().get())

        runUntil { activity is MainActivity && "Финансы" in texts() }
        // A first run must register a new user and fetch both the features and the app config.
        assertTrue(backend.calls.toString(), backend.calls.containsAll(listOf("POST newuser", "GET feature", "GET feature/config/config/app.")))
        assertTrue(texts().containsAll(listOf("Лента", "Штрафы", "Налоги", "Страхование", "Финансы")))
    }

    @Test
    fun mainScreenOffersRetryWhenTheUserCannotBeLoaded() {
        // With user loading failing, the main screen shows the server-error snackbar.
        backend.failing += "GET user"
        launch(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        runUntil { "Ошибка сервера" in texts() }

        backend.failing.clear()
        // Counting loads before the retry shows that the snackbar action caused a new request.
        val loads = backend.calls.count { it == "GET user" }
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()

        runUntil { backend.calls.count { it == "GET user" } > loads && "Ошибка сервера" !in texts() }
    }

    @Test
    fun mainScreenPublishesTheLauncherShortcuts() {
        launch(Robolectric.buildActivity(MainActivity::class.java).setup().get())

        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!
        // Waits for all four shortcuts; the one with the lowest rank must end in an intent for
        // RenbeLixActivity.
        runUntil { shortcuts.dynamicShortcuts.size == 4 }
        val pay = shortcuts.dynamicShortcuts.minBy { it.rank }
        assertEquals(RenbeLixActivity::class.java.name, pay.intents!!.last().component?.className)
    }

    @Test
    fun newUserWithoutTheInformerGetsTheRegistrationScreen() {
        // With the informer off, a new user goes to registration instead of the main screen.
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = false
        launch(Robolectric.buildActivity(SplashActivity::class.java).setup().get())

        runUntil { activity is RegistrationActivity && "Водительское удостоверение" in texts() }
    }

    @Test
    fun welcomePagesLeadToTheRegistrationScreen() {
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = false
        // The welcome flag adds pages before registration, and "Пропустить" skips them.
        backend.features[FEATURE_WELCOME_ANIMATION] = true
        launch(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        runUntil { "Пропустить" in texts() }

        viewWithText(activity.window.decorView, "Пропустить").performClick()

        runUntil { activity is RegistrationActivity && "Водительское удостоверение" in texts() }
    }

    @Test
    fun returningUserGoesStraightToTheMainScreen() {
        launch(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // The first launch registers the user, so the second launch below starts as a returning
        // one.
        runUntil { activity is MainActivity }
        // Without the informer a new user would get the registration screen.
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = false
        // Cleared so the assertion below sees only requests from the second launch.
        backend.calls.clear()

        launch(Robolectric.buildActivity(SplashActivity::class.java).setup().get())

        runUntil { activity is MainActivity && "Лента" in texts() }
        assertTrue(backend.calls.toString(), "POST newuser" in backend.calls)
    }

    @Test
    fun serverErrorShowsTheErrorSheetAndRetrySucceeds() {
        // Failing new-user registration makes the splash show the error sheet, whose message names
        // the request.
        backend.failing += "POST newuser"
        launch(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Server error: newuser", sheet.findViewById<TextView>(R.id.error_message)!!.text.toString())

        backend.failing.clear()
        // A retry after clearing the failures must carry on to the main screen.
        sheet.findViewById<View>(R.id.error_retry)!!.performClick()

        runUntil { activity is MainActivity && "Финансы" in texts() }
    }

    @Test
    fun deepLinkOpensTheTabItNames() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syredex://taxes")).setClass(app, DeepLinkActivity::class.java)
        launch(Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get())

        runUntil { activity is MainActivity }
        // The main fragment sits in R.id.root, and the tab counts as open once its TaxesFragment
        // child is visible.
        val main = (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.root) as MainFragment
        runUntil { main.childFragmentManager.fragments.any { it is TaxesFragment && it.isVisible } }
    }

    /**
     * Only records the first activity; runUntil picks up the ones it starts.
     */
    private fun launch(started: Activity) {
        activity = started
    }

    /** Runs the app (its looper and the HTTP threads) and follows the activities it starts, until [done]. */
    private fun runUntil(done: () -> Boolean) {
        // Sixty seconds of real time; on timeout the assertion message shows the current activity
        // and its texts.
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("not reached; on ${activity.javaClass.simpleName}: ${texts()}", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            // Reading nextStartedActivity removes it from the queue, so each pass builds at most
            // one started activity and makes it current.
            shadowOf(app).nextStartedActivity?.let { next ->
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, next).setup().get()
            }
            // Idling runs only the main looper, so the short sleep gives the HTTP threads time
            // between passes.
            Thread.sleep(20)
        }
    }

    /**
     * Trailing spaces and bullets are trimmed, so a label drawn as "Лента •" compares equal to
     * "Лента".
     */
    private fun texts(): List<String> = texts(activity.window.decorView).map { it.trimEnd(' ', '•') }

    companion object {
        private const val FEATURE_INFORMER_FOR_NEW_USERS = 427
        private const val FEATURE_WELCOME_ANIMATION = 424

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
