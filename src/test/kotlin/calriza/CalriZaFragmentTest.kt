package calriza

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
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
        views(activity.window.decorView).filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.menuCallbackFormDelete) != null }
            .menu.performIdentifierAction(R.id.menuCallbackFormDelete, 0)
        runUntil({ backend.calls }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        runUntil({ backend.calls }) { activity.isFinishing }
        assertEquals(emptyList<Any>(), backend.snilses)
        assertEquals(0, App.appComponent().database().openHelper.readableDatabase.query("SELECT * FROM snils").count)
    }

    private fun openSnils(): Activity {
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(1))
            execSQL("INSERT INTO document (_id, profile_id) VALUES (?, ?)", arrayOf(1, 1))
            execSQL("INSERT INTO snils (_id, profile_document_id, number) VALUES (?, ?, ?)", arrayOf(1, 1, "11223344595"))
        }
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.SNILS, 1)
        val activity = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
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
