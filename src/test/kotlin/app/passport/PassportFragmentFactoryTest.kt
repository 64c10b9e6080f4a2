package app.passport

import android.app.Activity
import android.view.View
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
import app.card.DocumentType
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import stubs.backend.BackendStub
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PassportFragmentFactoryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun editedPassportGoesToTheServerAndIsSaved() {
        val activity = openPassport()
        field(activity, R.id.tilSurname).setText("Петров")
        activity.findViewById<View>(R.id.button)!!.performClick()

        runUntil({ backend.calls }) { activity.isFinishing }
        assertEquals("Петров", backend.passports.single()["surname"])
        assertEquals("1990-03-05", backend.passports.single()["birthday"])
        assertEquals("Петров", runBlocking { App.appComponent().database().passportDao().getPassport(1) }!!.surname)
    }

    @Test
    fun blankFieldIsMarkedAndNothingIsSent() {
        val activity = openPassport()
        val sent = backend.calls.size
        field(activity, R.id.tilName).setText(" ")
        activity.findViewById<View>(R.id.button)!!.performClick()

        runUntil({ backend.calls }) { activity.findViewById<TextInputLayout>(R.id.tilName)!!.error != null }
        assertEquals(app.getString(R.string.passport_field_required_error), activity.findViewById<TextInputLayout>(R.id.tilName)!!.error)
        assertFalse(activity.isFinishing)
        assertFalse(backend.calls.toString(), backend.calls.drop(sent).any { it.startsWith("PUT profile/document/passport") })
    }

    private fun openPassport(): Activity {
        addPassport()
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.PASSPORT, 1)
        val activity = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
        runUntil({ activity.findViewById<TextInputLayout?>(R.id.tilSurname)?.editText?.text }) {
            activity.findViewById<TextInputLayout?>(R.id.tilSurname)?.editText?.text.toString() == "Иванов"
        }
        return activity
    }

    private fun field(activity: Activity, id: Int) = activity.findViewById<TextInputLayout>(id)!!.editText!!

    /** The passport the server holds (data.json) is saved on the device too. */
    private fun addPassport() = App.appComponent().database().openHelper.writableDatabase.run {
        val birthday = SimpleDateFormat("yyyy-MM-dd", Locale("RU")).parse("1990-03-05")!!.time
        execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(1))
        execSQL("INSERT INTO document (_id, profile_id) VALUES (?, ?)", arrayOf(2101, 1))
        execSQL(
            "INSERT INTO passport (_id, profile_document_id, name, surname, patronymic, birthday, number) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf(1, 2101, "Иван", "Иванов", "Иванович", birthday, "4510123456")
        )
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
