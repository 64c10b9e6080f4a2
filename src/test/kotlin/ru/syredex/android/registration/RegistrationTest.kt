/*
 * Drives registration from end to end in Robolectric against a BackendStub shared by the whole
 * class. @Before goes from the splash screen to the RegistrationActivity. Each test then types a
 * plate, an STS and a licence through enter() and checks which screens were started and which
 * requests the stub recorded. The activity field always points at the screen being driven, and
 * shown(), started() and screen() all read it. Tests reassign it whenever they build the next
 * activity from an intent taken by started(), and must do so before looking for views on the new
 * screen.
 */
package ru.syredex.android.registration

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.registration.inner.preload.FinesPreloadActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import ui.registration.grz.AddGrzFragment
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.tap
import testing.texts
import testing.viewWithText
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RegistrationTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Before
    fun openTheRegistration() {
        allowNotificationsAndGoOnline(app)
        // Both flags are set before the splash is built, so they are in place when it starts
        // talking to the stub.
        backend.features[FEATURE_PRELOAD] = true
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = false
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Each poll adopts whatever activity was started last, so activity walks the splash chain
        // until it is the registration screen with the plate field laid out.
        runUntil(::screen) { nextActivity(app)?.let { activity = it }; activity is RegistrationActivity && shown(R.id.input) != null }
    }

    @After
    fun resetBackend() {
        // The stub lives for the whole class, so flags set in @Before are undone here; the
        // informer flag goes back to true rather than being removed.
        backend.features.remove(FEATURE_PRELOAD)
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = true
    }

    @Test
    fun carByPlateAndStsThenLicenceReachTheServerAndTheirFinesArePreloadedForTheFinesTab() {
        // The three enter calls follow the screens in order: plate, STS, then driver's licence,
        // each waiting for its field before typing.
        enter(R.id.input, "А123ВС 77", R.id.submitButton)
        enter(R.id.etSts, "99АА123456", R.id.acceptButton)
        enter(R.id.etDl, "7700654321", R.id.btnAdd)

        // started() consumes intents until one targets FinesPreloadActivity, and the activity is
        // then built by hand from that intent, because nothing in this class builds started
        // activities by itself.
        val preload = started(FinesPreloadActivity::class.java)
        activity = Robolectric.buildActivity(FinesPreloadActivity::class.java, preload).setup().get()
        val main = started(MainActivity::class.java)
        // The main screen must open on the fines tab with the two fine ids the stub returned; the
        // stub's log holds ids as Double, so 7001 is compared there as 7001.0.
        assertEquals("tag_fines", main.getStringExtra("extra_tag"))
        assertArrayEquals(longArrayOf(7001, 7002), main.getLongArrayExtra("argument_preload_fine_ids"))
        assertEquals(listOf(7001.0, 7002.0), backend.foundFines.takeLast(2).map { it["id"] })
    }

    @Test
    fun organizationsCarGoesOnWithTheOrganizationFoundBySearch() {
        // The organization switch may appear later than the plate field, so it gets its own wait.
        runUntil(::screen) { shown(R.id.swOrganizationCar) != null }
        shown(R.id.swOrganizationCar)!!.performClick()
        enter(R.id.input, "А123ВС 77", R.id.submitButton)
        enter(R.id.etSts, "99АА123456", R.id.acceptButton)
        enter(R.id.etDl, "7700654321", R.id.btnAdd)

        // Adding the organization runs in a separate activity built from its start intent, where
        // the search shows the stub's match.
        activity = Robolectric.buildActivity(AddingActivity::class.java, started(AddingActivity::class.java)).setup().get()
        enter(R.id.etSearch, "ромашка", R.id.btnSubmit)
        runUntil(::screen) { "ООО Ромашка" in screen() }
        tap(viewWithText(activity.window.decorView, "ООО Ромашка"))

        // Reaching the preload screen shows the flow went on; the organization request is then
        // matched by path, with \d+ standing for the varying profile id.
        started(FinesPreloadActivity::class.java)
        assertTrue(backend.calls.toString(), backend.calls.any { it.matches(Regex("POST profile/\\d+/organization")) })
    }

    @Test
    fun stsCanBeLeftForLaterWithAReminderFromTheServer() {
        enter(R.id.input, "А123ВС 77", R.id.submitButton)
        // secondButton on the STS screen is the choice this test uses to leave the STS for later.
        runUntil(::screen) { shown(R.id.secondButton) != null }
        shown(R.id.secondButton)!!.performClick()

        // The reminder dialog is the latest one ShadowDialog knows of, and its button confirms and
        // moves on to the main screen.
        runUntil(::screen) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button)!!.performClick()

        started(MainActivity::class.java)
        // The reminder is stored against the car the stub created last, so that car's id must
        // equal the last reminder.
        assertEquals(backend.cars.last()["id"], backend.stsReminders.last())
    }

    @Test
    fun motorcyclesPlateTakesTheMotoMaskAndReachesTheServer() {
        runUntil(::screen) { shown(R.id.authAddGrzMotoRadioButton) != null }
        shown(R.id.authAddGrzMotoRadioButton)!!.performClick()
        // Choosing motorcycle swaps the input mask, which the hint shows.
        assertEquals("0000AA 000", (shown(R.id.input) as EditText).hint.toString())
        (shown(R.id.input) as EditText).setText("1234АВ 77")
        // Leaving the screen and coming back keeps the number typed so far.
        val grz = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.first { it is AddGrzFragment }
        // Capping the fragment at STARTED pauses it and raising the cap to RESUMED resumes it;
        // commitNow applies each step at once, so the typed text is submitted after a real pause
        // and resume.
        listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED).forEach { grz.parentFragmentManager.beginTransaction().setMaxLifecycle(grz, it).commitNow() }
        shown(R.id.submitButton)!!.performClick()
        enter(R.id.etSts, "99АА777888", R.id.acceptButton)

        // The licence field appearing means the STS step finished and the car was sent.
        runUntil(::screen) { shown(R.id.etDl) != null }
        // The stub keeps the plate split: "1234АВ 77" is stored as number "1234АВ" and region
        // "77", with the STS number nested under sts.
        assertEquals(listOf("1234АВ", "77", "99АА777888"), backend.cars.last().let { listOf(it["vehiclePlateNumber"], it["vehiclePlateRegion"], (it["sts"] as Map<*, *>)["stsNumber"]) })
    }

    /**
     * Waits for the field because screens load asynchronously; the button is clicked right after
     * typing, with no idle in between.
     */
    private fun enter(field: Int, text: String, button: Int) {
        runUntil(::screen) { shown(field) != null }
        (shown(field) as EditText).setText(text)
        shown(button)!!.performClick()
    }

    /**
     * Walks the whole decor view tree, so when several views share the id the first one found
     * wins.
     */
    private fun shown(id: Int): View? = views(activity.window.decorView).firstOrNull { it.id == id }

    /**
     * Each read of nextStartedActivity removes that intent from the shadow queue, so intents for
     * other classes seen while polling are dropped.
     */
    private fun started(cls: Class<out Activity>): Intent {
        var intent: Intent? = null
        runUntil(::screen) { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.also { intent = it } != null }
        return intent!!
    }

    /**
     * Joins the visible texts with the stub's call log and is handed to runUntil as the state that
     * goes with each condition.
     */
    private fun screen() = texts(activity.window.decorView) + backend.calls

    companion object {
        private const val FEATURE_PRELOAD = 366
        private const val FEATURE_INFORMER_FOR_NEW_USERS = 427

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
