/*
 * Covers adding a driver licence from the fines tab's menu, the QR-scan tooltip under flag 171,
 * and the notifications dialog shown under flag 328 when notifications are off. Tests start at
 * SplashActivity and wait with the class's one-argument runUntil, which moves activity to any
 * newly started screen on each poll. So once the add form opens, activity points at it, and the
 * main screen is kept in a separate variable. Flags are set on the class-rule stub and removed
 * again in the @After method.
 */
package ru.syredex.android.fines.pager

import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertTrue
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
import ru.syredex.android.splash.SplashActivity
import ru.syredex.android.uin.qr.RenbeLixQrScanFragment
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.scrolledTo
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FinesAddDocumentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Test
    fun aLicenceAddedFromTheFinesTabsMenuGetsItsTabWithTheFinesTheServerFinds() {
        allowNotificationsAndGoOnline(app)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil { activity is MainActivity && "Штрафы" in texts() }
        // Kept because activity moves on to the add form, while the new tab and its fines are
        // checked on the main window.
        val main = activity
        tapText(main.window.decorView, "Штрафы")
        runUntil { "7700123456" in texts() }

        main.findViewById<View>(R.id.action_add)!!.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.addDl) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addDl)!!.performClick()
        // activity !== main makes sure the licence field belongs to the newly started form.
        runUntil { activity !== main && activity.findViewById<EditText>(R.id.etDl) != null }
        activity.findViewById<EditText>(R.id.etDl)!!.setText("7700654321")
        activity.findViewById<View>(R.id.btnAdd)!!.performClick()

        // Done only when the main window shows the new licence's tab and a fine the stub finds for
        // it.
        runUntil { "7700654321" in texts(main.window.decorView) && scrolledTo(main.window.decorView, "18810177230000007002") != null }
        // The stub must also have stored the licence.
        assertTrue(backend.licences.toString(), backend.licences.any { it["driverLicense"] == "7700654321" })
    }

    @Test
    fun theQrScanTooltipShowsOnceAndItsTapStartsTheScanner() {
        backend.features[171] = true
        allowNotificationsAndGoOnline(app)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil { activity is MainActivity && "Штрафы" in texts() }
        tapText(activity.window.decorView, "Штрафы")
        // The tooltip must be shown, not merely present in the layout.
        runUntil { activity.findViewById<View>(R.id.hint)?.isShown == true }
        assertTrue(texts().toString(), "Здесь появятся найденные штрафы" in texts())

        activity.findViewById<View>(R.id.hint)!!.performClick()
        // This call takes the imported two-argument runUntil, which follows no new activity; the
        // scanner opens as a fragment in MainActivity's root container.
        runUntil(::state) { (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.root) is RenbeLixQrScanFragment }
    }

    @Test
    fun aLicenceAddedWithNotificationsOffOpensTheFinesTabWithTheNotificationsDialog() {
        backend.features[328] = true
        allowNotificationsAndGoOnline(app)
        // Notifications are switched off after allowNotificationsAndGoOnline, so this is the
        // setting the app sees.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil { activity is MainActivity && "Штрафы" in texts() }
        tapText(activity.window.decorView, "Штрафы")
        runUntil { "7700123456" in texts() }

        activity.findViewById<View>(R.id.action_add)!!.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.addDl) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addDl)!!.performClick()
        runUntil { activity.findViewById<EditText>(R.id.etDl) != null }
        activity.findViewById<EditText>(R.id.etDl)!!.setText("7700654322")
        activity.findViewById<View>(R.id.btnAdd)!!.performClick()

        // The notifications dialog is told apart from others by its allow button, and the last
        // such dialog is taken.
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.btn_allow_notifications) != null } }
        runUntil { activity is MainActivity && dialog()?.isShowing == true }
        dialog()!!.findViewById<View>(R.id.btn_close)!!.performClick()
        // Closing it must dismiss the dialog and leave the fines tab showing the new licence.
        runUntil { dialog()?.isShowing != true && "7700654322" in texts() }
    }

    @After
    fun featuresOff() {
        // Both flags go, so later tests on the shared stub start without them.
        backend.features.remove(171)
        backend.features.remove(328)
    }

    /** Runs the app until [done], following the activities it starts. */
    private fun runUntil(done: () -> Boolean) = runUntil(::state) {
        // Each poll switches to any activity started since the last one before checking done.
        nextActivity(app)?.let { activity = it }
        done()
    }

    private fun texts(): List<String> = texts(activity.window.decorView)

    private fun state() = activity.javaClass.simpleName to texts()

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
