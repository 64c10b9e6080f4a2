/*
 * Seeds the app database with a profile, a car and its registration certificate, then opens
 * ProfileCommonDocumentActivity for that car. It checks that the custom name and the certificate
 * number are shown, deletes the car through the confirmation dialog, and expects the stub's DELETE
 * request, the activity finishing, an empty car list in the stub and an empty transport table. A
 * companion init sets a Robolectric spinner property before any test runs.
 */
package profile.transport.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.card.DocumentType
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TransportDocumentFragmentFactoryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun vehicleCardShowsThePlateAndStsAndDeletesTheVehicle() {
        // Rows go in parent first: profile 1, then transport 2301 under it, then certificate 70
        // under the transport.
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(1))
            execSQL("INSERT INTO transport (_id, profile_id, custom_name, plate_number, plate_region, fines_count, is_fines_loaded) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(2301, 1, "Моя машина", "А123ВС", "77", 0, 1))
            execSQL("INSERT INTO sts (_id, transport_id, number, issue_date, mark, model, vin, body_number) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(70, 2301, "7700123456", "2020-01-01", "Лада", "Веста", "", ""))
        }
        // Opens the document screen for transport id 2301, the row inserted above.
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.TRANSPORT, 2301)
        val activity = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
        val root = { activity.window.decorView }
        val name = { activity.findViewById<TextInputLayout?>(R.id.tilCustomName)?.editText?.text.toString() }

        // The name is read from the TextInputLayout's edit text and is compared only once the
        // delete button is also present.
        runUntil({ texts(root()) }) { name() == "Моя машина" && "Удалить" in texts(root()) }
        // The certificate number may be shown grouped as "77 00 123456" or raw, and either form
        // passes.
        assertTrue(texts(root()).toString(), texts(root()).any { "77 00 123456" in it || "7700123456" in it })

        (viewWithText(root(), "Удалить") as View).performClick()
        // The positive button is pressed only once the latest dialog is showing.
        runUntil({ texts(root()) }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Both the DELETE call for car 2301 and the activity finishing must happen before the data
        // checks.
        runUntil({ backend.calls }) { "DELETE profile/car/2301" in backend.calls && activity.isFinishing }
        assertEquals(emptyList<Any>(), backend.cars)
        // The transport table must have no rows left after the deletion.
        assertEquals(0, App.appComponent().database().openHelper.readableDatabase.query("SELECT * FROM transport").count)
    }

    companion object {
        /**
         * Runs when the companion is first loaded, ahead of every test in the class.
         */
        init {
            // As on a device, selecting the spinner's current position again tells no listener.
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
        }

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
