/*
 * Checks that the feed offers a driver's licence found for the user's car, and that the offer's
 * button sends it to the backend. addCarEarlier posts the car to the BackendStub over plain HTTP
 * before MainActivity opens, so the app sees it as existing server data. The test then waits for
 * the dialog holding btn_add_dl, checks that it shows the licence number, taps the button and
 * waits for the dialog to close.
 */
package app.status

import android.Manifest.permission.POST_NOTIFICATIONS
import android.view.View
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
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
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FullscreenAddDlDialogTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFeedOffersTheLicenceFoundOnTheCarsFineAndItsButtonAddsIt() {
        // Plate, region and STS number of the car; the licence number checked below is not among
        // them, so it must come from the backend.
        addCarEarlier("В456ОР", "77", "7700333444")
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup()

        runUntil(::state) { "Мы нашли ваше водительское удостоверение" in texts(offer()) }
        // The offer must show the licence number itself, not only its title.
        assertTrue(texts(offer()).toString(), texts(offer()).any { "7700555444" in it })

        offer()!!.findViewById<View>(R.id.btn_add_dl)!!.performClick()

        runUntil(::state) { offer() == null }
        // After the dialog closes, the backend's licences must contain the offered number.
        assertTrue(backend.licences.toString(), backend.licences.any { it["driverLicense"] == "7700555444" })
    }

    /** The user's car, added on the server before this phone opens the app. */
    private fun addCarEarlier(plate: String, region: String, sts: String) {
        // Builds a form-urlencoded body, e.g. "vehiclePlateRegion=77", with each value encoded in
        // UTF-8 because the plate holds Cyrillic letters.
        val form = mapOf("vehiclePlateNumber" to plate, "vehiclePlateRegion" to region, "stsNumber" to sts)
            .entries.joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
        (URL("${backend.url}profile/2001/car").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            // check() throws if the backend does not answer 200, so the test stops before the app
            // starts.
            check(responseCode == 200)
        }
    }

    /**
     * The offer is the showing dialog that contains btn_add_dl; it becomes null once the dialog is
     * dismissed.
     */
    private fun offer(): View? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_add_dl) != null }?.window?.decorView

    /**
     * Snapshot of offer texts and backend calls used by runUntil while waiting.
     */
    private fun state() = texts(offer()) to backend.calls

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
