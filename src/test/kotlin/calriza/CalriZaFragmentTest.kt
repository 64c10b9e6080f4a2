/*
 * Drives the document screen for a stored snils record through its delete, save and validation
 * paths against a stub backend. Each test first calls openSnils. It writes linked profile,
 * document and snils rows straight into the app database, opens the common document activity for
 * snils id 1, and waits until the number field shows the seeded digits. Results are checked in two
 * places: on the stub, through its recorded calls and received snils payloads, and in the local
 * database. Every wait goes through runUntil, which is given the state to report along with the
 * condition it waits for.
 */
package calriza

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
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
class CalriZaFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun snilsIsShownAndDeletedFromServerAndDevice() {
        val activity = openSnils()
        // The delete item is searched for across every Toolbar in the window, and the first whose
        // menu holds it is used; performIdentifierAction runs it the way a tap on the item would.
        views(activity.window.decorView).filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.menuCallbackFormDelete) != null }
            .menu.performIdentifierAction(R.id.menuCallbackFormDelete, 0)
        // Deleting asks for confirmation, so the positive button is pressed only once the latest
        // dialog is actually showing.
        runUntil({ backend.calls }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The activity finishing marks the end of the delete round trip. After that, both the
        // stub's snils list and the local snils table must be empty.
        runUntil({ backend.calls }) { activity.isFinishing }
        assertEquals(emptyList<Any>(), backend.snilses)
        assertEquals(0, App.appComponent().database().openHelper.readableDatabase.query("SELECT * FROM snils").count)
    }

    @Test
    fun editedNamesGoToTheServerAndAreSaved() {
        val activity = openSnils()
        // The surname is typed with spaces around it, while the check below expects "Петров"
        // without them, so the screen must trim input before sending.
        activity.findViewById<TextInputLayout>(R.id.tilSurname)!!.editText!!.setText(" Петров ")
        activity.findViewById<TextInputLayout>(R.id.tilName)!!.editText!!.setText("Пётр")
        activity.findViewById<View>(R.id.button)!!.performClick()

        runUntil({ backend.calls }) { activity.isFinishing }
        // single() fails unless the stub received exactly one snils. Its surname, name and number
        // are compared in that order, and the number must still be the one openSnils seeded.
        assertEquals(listOf("Петров", "Пётр", "11223344595"), listOf("surname", "name", "snils").map { backend.snilses.single()[it] })
        // findById is a suspending DAO call, hence runBlocking; id 1 is the row openSnils
        // inserted.
        val saved = runBlocking { App.appComponent().database().snilsDao().findById(1) }!!
        assertEquals("Петров" to "Пётр", saved.surname to saved.name)
    }

    @Test
    fun tooShortNameIsMarkedAndNothingIsSent() {
        val activity = openSnils()
        // Calls made so far, including those made while the screen loaded, are skipped; only
        // requests after this point are checked for a PUT.
        val sent = backend.calls.size
        // A one-letter name is below the accepted length, so pressing the button must set the
        // error on the name layout instead of sending.
        activity.findViewById<TextInputLayout>(R.id.tilName)!!.editText!!.setText("П")
        activity.findViewById<View>(R.id.button)!!.performClick()

        assertEquals(app.getString(R.string.error_too_short_name), activity.findViewById<TextInputLayout>(R.id.tilName)!!.error)
        assertFalse(activity.isFinishing)
        // The call list is also the assertion message, so a failing run shows what was sent.
        assertFalse(backend.calls.toString(), backend.calls.drop(sent).any { it.startsWith("PUT") })
    }

    private fun openSnils(): Activity {
        // Rows are inserted parent first: profile 2001, then document 2101 pointing to it, then
        // snils 1 pointing to the document. Each row refers to the one before it by id.
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(2001))
            execSQL("INSERT INTO document (_id, profile_id) VALUES (?, ?)", arrayOf(2101, 2001))
            execSQL("INSERT INTO snils (_id, profile_document_id, number) VALUES (?, ?, ?)", arrayOf(1, 2101, "11223344595"))
        }
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.SNILS, 1)
        val activity = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
        // The field may show the number formatted, so only its digits are compared with the seeded
        // value.
        runUntil({ activity.findViewById<TextInputLayout?>(R.id.input_layout)?.editText?.text }) {
            activity.findViewById<TextInputLayout?>(R.id.input_layout)?.editText?.text?.filter(Char::isDigit).toString() == "11223344595"
        }
        return activity
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
