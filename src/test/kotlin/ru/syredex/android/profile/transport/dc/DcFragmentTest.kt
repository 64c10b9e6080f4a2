/*
 * Robolectric tests of the diagnostic card form reached from a vehicle card. The local
 * openVehicleCard writes profile 2001 and car 2301 with INSERT OR REPLACE, so it can run again for
 * the same ids, and then opens the car. fill types a number and a date and presses accept. One
 * test adds a card, sees it on the vehicle card, then reopens and edits it, checking the stub's
 * car data and the PUT. The other opens the form directly and checks that a bad number and date
 * are flagged and nothing is sent.
 */
package ru.syredex.android.profile.transport.dc

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.card.DocumentType
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import stubs.backend.BackendStub
import testing.nextActivity
import testing.runUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DcFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openVehicleCard(): Activity {
        App.appComponent().database().openHelper.writableDatabase.run {
            execSQL("INSERT OR REPLACE INTO profile (_id) VALUES (?)", arrayOf(2001))
            execSQL("INSERT OR REPLACE INTO transport (_id, profile_id, custom_name, plate_number, plate_region, fines_count, is_fines_loaded) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(2301, 2001, "", "А123ВС", "77", 0, 1))
        }
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(app, DocumentType.TRANSPORT, 2301)
        return Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
    }

    /** Types the number, moves on to the date (the number field loses focus) and taps the accept button. */
    private fun Activity.fill(number: String, issueDate: String) {
        val numberField = findViewById<TextInputLayout>(R.id.tilNumber)!!.editText!!
        numberField.setText(number)
        // setText does not move focus, so the field's focus listener is called by hand with false
        // to run its leave-the-field handling.
        numberField.onFocusChangeListener.onFocusChange(numberField, false)
        findViewById<TextInputLayout>(R.id.tilIssueDate)!!.editText!!.setText(issueDate)
        // The accept button must be shown before it is clicked.
        findViewById<Button>(R.id.btbAccept)!!.run { assertTrue(isShown); performClick() }
    }

    @Test
    fun diagnosticCardAddedFromTheVehicleCardShowsThereAndIsEditedAgain() {
        val card = openVehicleCard()
        runUntil({ texts(card.window.decorView) }) { card.findViewById<View?>(R.id.adlDc)?.isShown == true }
        (card.findViewById<View>(R.id.adlDc)!!.parent as View).performClick()
        // The tap on the parent of adlDc starts the add form, which must show Техосмотр.
        val add = nextActivity(app)!!
        assertTrue(texts(add.window.decorView).toString(), "Техосмотр" in texts(add.window.decorView))

        // 21 characters, one of the two lengths the test name allows; 01.02.2024 must reach the
        // stub as 2024-02-01.
        add.fill("123456789012345678901", "01.02.2024")
        runUntil({ backend.calls }) { add.isFinishing }
        // The new card sits under diagnosticCard in the stub's record for car 2301.
        val dc = backend.cars.first { (it["id"] as Number).toLong() == 2301L }["diagnosticCard"] as Map<*, *>
        assertEquals("123456789012345678901" to "2024-02-01", dc["cardNumber"] to dc["issueDate"])
        runUntil({ texts(card.window.decorView) }) { "123456789012345678901" in texts(card.window.decorView) }

        (card.findViewById<View>(R.id.adlDc)!!.parent as View).performClick()
        // The same tap now opens the stored card, which shows Диагностическая карта with the saved
        // date filled in.
        val edit = nextActivity(app)!!
        runUntil({ texts(edit.window.decorView) }) { "Диагностическая карта" in texts(edit.window.decorView) }
        assertEquals("01.02.2024", edit.findViewById<TextInputLayout>(R.id.tilIssueDate)!!.editText!!.text.toString())
        // 15 characters, the other length the test name allows.
        edit.fill("987654321098765", "03.04.2025")
        runUntil({ backend.calls }) { edit.isFinishing }
        // The edit goes as a PUT to the id the stub gave the card when it was added.
        assertTrue(backend.calls.toString(), "PUT profile/car/diagnosticCard/${(dc["id"] as Number).toLong()}" in backend.calls)
        runUntil({ texts(card.window.decorView) }) { "987654321098765" in texts(card.window.decorView) }
    }

    @Test
    fun aNumberOtherThan15Or21CharactersOrABadDateIsMarkedAndNotSent() {
        // Opens a DC form for parent 2301 directly, without going through the vehicle card.
        val intent = ProfileCommonDocumentActivity.createParentDocumentIntent(app, DocumentType.DC, 2301)
        val add = Robolectric.buildActivity(ProfileCommonDocumentActivity::class.java, intent).setup().get()
        val calls = backend.calls.size

        // 10 characters is neither 15 nor 21, and 31.02.2024 is not a real date.
        add.fill("1234567890", "31.02.2024")
        // Idles the main looper so posted work runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(add.findViewById<TextInputLayout>(R.id.tilNumber)!!.isErrorEnabled)
        assertTrue(add.findViewById<TextInputLayout>(R.id.tilIssueDate)!!.isErrorEnabled)
        assertFalse(add.isFinishing)
        // Only calls after the form opened are counted, and none of them may mention
        // diagnosticCard.
        assertEquals(backend.calls.drop(calls).toString(), 0, backend.calls.drop(calls).count { "diagnosticCard" in it })
    }

    companion object {
        /**
         * Set when the companion object is initialised, before any test in the class runs.
         */
        init {
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
        }

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
