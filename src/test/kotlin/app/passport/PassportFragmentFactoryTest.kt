/*
 * Opens the passport screen of ProfileCommonDocumentActivity and checks saving, validation and
 * deletion against both the BackendStub and the app database. Before opening, addPassport writes a
 * profile, a document and a passport row straight into SQLite with the values the screen should
 * show. openPassport then waits until the surname field shows that surname. Assertions read the
 * passports the backend holds, and reload the row through passportDao to see what reached the
 * device.
 */
package app.passport

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PassportFragmentFactoryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun editedPassportGoesToTheServerAndIsSaved() {
        val activity = openPassport()
        // Only the surname changes. The birthday must still be sent, now as a yyyy-MM-dd string.
        field(activity, R.id.tilSurname).setText("Петров")
        activity.findViewById<View>(R.id.button)!!.performClick()

        // The screen finishing is taken as the sign that saving completed.
        runUntil({ backend.calls }) { activity.isFinishing }
        // single() also asserts that the backend holds exactly one passport. The local birthday
        // stored as epoch millis must arrive as "1990-03-05".
        assertEquals("Петров", backend.passports.single()["surname"])
        assertEquals("1990-03-05", backend.passports.single()["birthday"])
        assertEquals("Петров", runBlocking { App.appComponent().database().passportDao().getPassport(1) }!!.surname)
    }

    @Test
    fun blankFieldIsMarkedAndNothingIsSent() {
        val activity = openPassport()
        // The call count before the click, so that only the calls made after it are checked below.
        val sent = backend.calls.size
        // A lone space must count as blank, so validation treats whitespace-only input as empty.
        field(activity, R.id.tilName).setText(" ")
        activity.findViewById<View>(R.id.button)!!.performClick()

        runUntil({ backend.calls }) { activity.findViewById<TextInputLayout>(R.id.tilName)!!.error != null }
        assertEquals(app.getString(R.string.passport_field_required_error), activity.findViewById<TextInputLayout>(R.id.tilName)!!.error)
        assertFalse(activity.isFinishing)
        // No passport PUT may appear among the calls made after the click.
        assertFalse(backend.calls.toString(), backend.calls.drop(sent).any { it.startsWith("PUT profile/document/passport") })
    }

    @Test
    fun deletedPassportLeavesTheServerAndTheDevice() {
        // A second passport, so the one the other tests edit stays on the server.
        @Suppress("UNCHECKED_CAST")
        val document = (backend.profiles.first()["profileDocuments"] as List<MutableMap<String, Any?>>).first()
        (document["passports"] as MutableList<Any?>) += mutableMapOf<String, Any?>("id" to 2, "profileDocumentId" to 2101, "number" to "4510654321")
        // Opens passport 2, which the lines above added to the backend's document list and
        // addPassport adds to the device under document 2101.
        val activity = openPassport(2)
        // The discard action lives on the first toolbar that has menu items and is triggered
        // through the menu, not through a view click.
        views(activity.window.decorView).filterIsInstance<Toolbar>().first { it.menu.size() > 0 }.menu.performIdentifierAction(R.id.menuDiscardChanges, 0)
        // Waits for the confirmation dialog, then presses its positive button to confirm deletion.
        runUntil({ backend.calls }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        runUntil({ backend.calls }) { activity.isFinishing }
        // Only passport 1 may remain on the backend, so the deletion hit the right id.
        assertEquals(listOf(1L), backend.passports.map { (it["id"] as Number).toLong() })
        // The local row for passport 2 must be gone too.
        assertEquals(null, runBlocking { App.appComponent().database().passportDao().getPassport(2) })
    }

    /**
     * The default id 1 matches the passport the other tests edit.
     */
    private fun openPassport(id: Long = 1): Activity {
        addPassport(id)
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.PASSPORT, id)
        val activity = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
        // The safe calls cover the time before the layout exists. The wait ends when the field
        // shows the surname inserted by addPassport.
        runUntil({ activity.findViewById<TextInputLayout?>(R.id.tilSurname)?.editText?.text }) {
            activity.findViewById<TextInputLayout?>(R.id.tilSurname)?.editText?.text.toString() == "Иванов"
        }
        return activity
    }

    /**
     * Returns the EditText inside the TextInputLayout; it throws if either is missing.
     */
    private fun field(activity: Activity, id: Int) = activity.findViewById<TextInputLayout>(id)!!.editText!!

    /** The passport the server holds (data.json) is saved on the device too. */
    private fun addPassport(id: Long) = App.appComponent().database().openHelper.writableDatabase.run {
        // The birthday is parsed to epoch millis in the default time zone, the form in which the
        // row is stored.
        val birthday = SimpleDateFormat("yyyy-MM-dd", Locale("RU")).parse("1990-03-05")!!.time
        // Ids are fixed: profile 1, document 2101 under it, and the passport under document 2101.
        // These match the ids the backend uses for the same document.
        execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(1))
        execSQL("INSERT INTO document (_id, profile_id) VALUES (?, ?)", arrayOf(2101, 1))
        execSQL(
            "INSERT INTO passport (_id, profile_document_id, name, surname, patronymic, birthday, number) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf(id, 2101, "Иван", "Иванов", "Иванович", birthday, "4510123456")
        )
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
