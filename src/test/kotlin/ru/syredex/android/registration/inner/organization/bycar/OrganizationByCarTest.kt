/*
 * Tests the registration step that, with the plate-lookup flag on, asks the stub which
 * organization owns the new car once the STS is entered. @Before walks from the splash to the
 * registration screen and then clears the call log, so each test's assertions see only its own
 * requests. The enter(), shown() and screen() helpers work as in the main registration test, all
 * reading the current activity field.
 */
package ru.syredex.android.registration.inner.organization.bycar

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.tapText
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OrganizationByCarTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Before
    fun openTheRegistrationWithTheLookupByPlate() {
        allowNotificationsAndGoOnline(app)
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = false
        // Both flags are set before the splash is built; the After method undoes them because the
        // stub outlives each test.
        backend.features[FEATURE_STS_AFTER_PLATE_LOOKUP] = true
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil(::screen) { nextActivity(app)?.let { activity = it }; activity is RegistrationActivity && shown(R.id.input) != null }
        // Dropping the start-up requests keeps the "none" check below from being confused by them.
        backend.calls.clear()
    }

    @After
    fun resetBackend() {
        backend.features.remove(FEATURE_STS_AFTER_PLATE_LOOKUP)
        backend.features[FEATURE_INFORMER_FOR_NEW_USERS] = true
    }

    @Test
    fun theOrganizationTheServerFindsForTheNewCarIsOfferedAndAddedBeforeTheLicence() {
        // The stub knows an organization for this plate, so after the STS its name and INN are
        // offered.
        enter(R.id.input, "В456ОР 77", R.id.submitButton)
        enter(R.id.etSts, "77ОР801801", R.id.acceptButton)
        runUntil(::screen) { "ООО Ромашка, ИНН 7701234567" in screen() }
        // Accepting the offer must send the organization to the profile before the licence field
        // comes up.
        tapText(activity.window.decorView, "Добавить организацию")

        runUntil(::screen) { shown(R.id.etDl) != null }
        assertTrue(backend.calls.toString(), backend.calls.any { it.matches(Regex("POST profile/\\d+/organization")) })
    }

    @Test
    fun aCarNoOrganizationOwnsGoesStraightOnToTheLicence() {
        // This plate has no owning organization in the stub, so no offer appears and the licence
        // field follows directly.
        enter(R.id.input, "А123ВС 77", R.id.submitButton)
        enter(R.id.etSts, "99АА123456", R.id.acceptButton)

        runUntil(::screen) { shown(R.id.etDl) != null }
        // The lookup must have been made, yet no request ending in /organization, the path used
        // for adding one.
        assertTrue(backend.calls.toString(), "GET organization/by/car" in backend.calls && backend.calls.none { it.endsWith("/organization") })
    }

    private fun enter(field: Int, text: String, button: Int) {
        runUntil(::screen) { shown(field) != null }
        (shown(field) as EditText).setText(text)
        shown(button)!!.performClick()
    }

    private fun shown(id: Int): View? = views(activity.window.decorView).firstOrNull { it.id == id }

    private fun screen() = texts(activity.window.decorView) + backend.calls

    companion object {
        private const val FEATURE_STS_AFTER_PLATE_LOOKUP = 528
        private const val FEATURE_INFORMER_FOR_NEW_USERS = 427

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
