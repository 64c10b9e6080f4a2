/*
 * Robolectric tests of the driving-licence form in ProfileCommonDocumentActivity, run against one
 * BackendStub held as a class rule. Before each test, openLicence writes a licence straight into
 * the app database and opens it. It returns once the stored surname is on screen. The tests then
 * act on the form and check the error flags, the calls and licences the stub recorded, or the rows
 * in the dl table. Dates are typed as dd.MM.yyyy, and the assertions expect them sent and stored
 * as yyyy-MM-dd.
 */
package ru.syredex.android.profile.dl

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testing.views

/**
 * Robolectric uses App as the application, which is what makes App.appComponent() and its database
 * available to the test and the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileDlFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun editedLicenceGoesToTheServerAndIsSaved() {
        val activity = openLicence()
        field(activity, R.id.tilSurname).setText("Петров")
        // The form takes dd.MM.yyyy, so 01.07.2016 must arrive at the stub and in the database as
        // 2016-07-01.
        field(activity, R.id.tilIssueDate).setText("01.07.2016")
        activity.findViewById<View>(R.id.btnAccept)!!.performClick()

        // runUntil watches the stub's call list, and the test takes the activity finishing after
        // accept as the sign that the save is done.
        runUntil({ backend.calls }) { activity.isFinishing }
        assertEquals("Петров", backend.licences.single()["surname"])
        assertEquals("2016-07-01", backend.licences.single()["issueDate"])
        // The number was not edited, so the seeded 7700123456 must still be sent along with the
        // changed fields.
        assertEquals("7700123456", backend.licences.single()["driverLicense"])
        // The edit must reach the local dl table as well as the server: surname and issue_date are
        // read back from the first row.
        App.appComponent().database().openHelper.readableDatabase.query("SELECT surname, issue_date FROM dl").use {
            it.moveToFirst()
            assertEquals("Петров" to "2016-07-01", it.getString(0) to it.getString(1))
        }
    }

    @Test
    fun deletedLicenceLeavesServerAndDevice() {
        val activity = openLicence()
        // Takes the first toolbar in the window that has menu items and fires its copy_number
        // item; the test then waits for a dialog and presses its positive button.
        views(activity.window.decorView).filterIsInstance<Toolbar>().first { it.menu.size() > 0 }
            .menu.performIdentifierAction(R.id.copy_number, 0)
        runUntil({ backend.calls }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        runUntil({ backend.calls }) { activity.isFinishing }
        // After confirming, the stub must hold no licences and the dl table no rows.
        assertEquals(emptyList<Any>(), backend.licences)
        assertEquals(0, App.appComponent().database().openHelper.readableDatabase.query("SELECT * FROM dl").count)
    }

    @Test
    fun shortNumberAndBadDateAreMarkedAndNothingIsSent() {
        val activity = openLicence()
        // The calls made so far are counted, so only calls after the accept tap are searched for a
        // PUT.
        val sent = backend.calls.size
        field(activity, R.id.tilNumber).setText("77 00 12")
        // 77 00 12 is shorter than the seeded ten-digit number, and 31.02.2016 is not a real date,
        // so both fields must show an error.
        field(activity, R.id.tilExperienceStartDate).setText("31.02.2016")
        activity.findViewById<View>(R.id.btnAccept)!!.performClick()

        assertTrue(activity.findViewById<TextInputLayout>(R.id.tilNumber)!!.isErrorEnabled)
        assertTrue(activity.findViewById<TextInputLayout>(R.id.tilExperienceStartDate)!!.isErrorEnabled)
        // The issue date was left as seeded and is valid, so its layout must show no error.
        assertFalse(activity.findViewById<TextInputLayout>(R.id.tilIssueDate)!!.isErrorEnabled)
        runUntil({ backend.calls }) { true }
        assertFalse(activity.isFinishing)
        assertFalse(backend.calls.toString(), backend.calls.drop(sent).any { it.startsWith("PUT") })
    }

    /**
     * Inserts profile 2001, document 2101 under it, and licence 2201 under that document, linked
     * through profile_id and profile_document_id. It then opens licence 2201 and returns only once
     * the surname field reads Иванов, so the form has loaded before a test types into it.
     */
    private fun openLicence(): Activity {
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(2001))
            execSQL("INSERT INTO document (_id, profile_id) VALUES (?, ?)", arrayOf(2101, 2001))
            execSQL("INSERT INTO dl (_id, profile_document_id, number, issue_date, experience_start_date, name, surname, patronymic, is_fines_loaded) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(2201, 2101, "7700123456", "2015-06-01", "2015-06-01", "Иван", "Иванов", "", 1))
        }
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.DL, 2201)
        val activity = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
        runUntil({ activity.findViewById<TextInputLayout?>(R.id.tilSurname)?.editText?.text }) {
            activity.findViewById<TextInputLayout?>(R.id.tilSurname)?.editText?.text.toString() == "Иванов"
        }
        return activity
    }

    /**
     * Returns the EditText inside the TextInputLayout with this id; it throws if either is
     * missing.
     */
    private fun field(activity: Activity, id: Int) = activity.findViewById<TextInputLayout>(id)!!.editText!!

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
