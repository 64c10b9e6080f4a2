/*
 * Robolectric tests of moving an account here from another phone by code. Each test starts as a
 * new user at the splash screen, follows the app to the registration screen's transfer tab,
 * submits a code to the backend stub, and then waits on the screen's texts, the backend's recorded
 * calls or the local database. The backend is one class rule shared by both tests, so @Before
 * clears its calls and @After turns back on the feature it switched off.
 */
package transfer.ui

import android.app.Activity
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.tap
import testing.texts
import testing.viewWithText
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UserTransferTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reassigned by openTheTransferTab to each activity the app starts, so screen() and submit()
     * read the screen being driven.
     */
    private lateinit var activity: Activity

    @Before
    fun startAsANewUser() {
        allowNotificationsAndGoOnline(app)
        // The class rule outlives each test, so clearing the calls lets the count in the second
        // test see only its own requests.
        backend.calls.clear()
        // Switched off only for this class's tests; resetBackend sets it back, since the shared
        // backend would keep it.
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = false
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        openTheTransferTab()
    }

    @After
    fun resetBackend() {
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = true
    }

    @Test
    fun codeFromTheOtherPhoneMovesTheAccountHereAndOpensTheMainScreen() {
        submit("2002k9")

        // The main screen is only peeked at, not built: the check is that the app started it.
        runUntil(::screen) { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        runUntil({ backend.calls }) { backend.calls.containsAll(listOf("POST userTransfer/start", "GET userTransfer/status", "GET profile")) }
        // The dl table must end up holding exactly this one number, so the transfer has saved the
        // received profile locally.
        runUntil({ licences() }) { licences() == listOf("7700123456") }
    }

    /**
     * Every number in the dl table, read row by row until the cursor runs out; use closes the
     * cursor.
     */
    private fun licences() = App.appComponent().database().openHelper.readableDatabase.query("SELECT number FROM dl").use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    @Test
    fun unknownCodeShowsTheServersReasonAndAnotherTryWaitsThirtySeconds() {
        submit("2002zz")
        runUntil(::screen) { "Перенос данных невозможен: код 2002zz не найден" in screen() }

        // openTheTransferTab then waits until a RegistrationActivity shows the tab again, whether
        // the app starts a new one or the current one stays.
        viewWithText(activity.window.decorView, "Ввести код ещё раз").performClick()
        openTheTransferTab()
        submit("2002k9")

        runUntil(::screen) { "Повторить перенос можно через 30 секунд" in screen() }
        // One start call in all: the second code, sent within the 30 seconds, is refused without a
        // request reaching the backend.
        assertTrue(backend.calls.toString(), backend.calls.count { it == "POST userTransfer/start" } == 1)
    }

    private fun openTheTransferTab() {
        // Each pass builds any activity the app has started since, so the hand-off from splash to
        // registration is followed; the wait ends once a RegistrationActivity shows the tab's
        // title.
        runUntil(::screen) { nextActivity(app)?.let { activity = it }; activity is RegistrationActivity && "Перенос данных" in screen() }
        tap(viewWithText(activity.window.decorView, "Перенос данных"))
        runUntil(::screen) { "Перенесём ваши данные" in screen() }
    }

    /**
     * Both views are looked up among the shown views only, so the first() calls fail if the form
     * is not on screen.
     */
    private fun submit(code: String) {
        views(activity.window.decorView).filterIsInstance<EditText>().first { it.id == R.id.etCode }.setText(code)
        views(activity.window.decorView).first { it.id == R.id.btnContinue }.performClick()
    }

    /**
     * The current activity's shown texts; runUntil prints them when a wait fails.
     */
    private fun screen() = texts(activity.window.decorView)

    companion object {
        private const val FEATURE_INFORMER_FOR_NEW_USERS = 427

        // @get:ClassRule with @JvmStatic gives the class the static getter JUnit needs, so one
        // backend serves every test here.
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
