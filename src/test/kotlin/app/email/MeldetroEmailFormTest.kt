/*
 * Tests the receipt-email form of InfoDialogFragment shown over MeldetroActivity. openForm shows
 * the dialog and waits until both the form title is visible and the fuel user info request has
 * reached the BackendStub, so the tests only type once the initial load has happened. sheet()
 * returns the topmost still-showing dialog, and the backend's stored fuel user shows what was
 * saved.
 */
package app.email

import android.view.View
import android.widget.EditText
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
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MeldetroEmailFormTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new test instance per test method, so each test gets its own freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(MeldetroActivity::class.java, MeldetroActivity.createIntent(app)).setup().get()

    @Test
    fun theReceiptEmailTypedInItsFormIsSavedForTheFuelAccount() {
        openForm()

        sheet()!!.findViewById<EditText>(R.id.etEmail)!!.setText("driver@mail.example")
        sheet()!!.findViewById<View>(R.id.actionButton)!!.performClick()

        // Waits for the saved confirmation in the sheet, then checks that the backend stored the
        // typed address for the fuel account.
        runUntil(::state) { "Почта сохранена" in texts(sheet()) }
        assertEquals("driver@mail.example", backend.fuelUser["email"])
    }

    @Test
    fun onlyAWholeEmailAddressCanBeSaved() {
        openForm()
        val email = sheet()!!.findViewById<EditText>(R.id.etEmail)!!
        val save = sheet()!!.findViewById<View>(R.id.actionButton)!!

        // The button state is asserted right after setText with no waiting, so the form must
        // re-validate synchronously on each text change.
        email.setText("driver@")
        assertFalse(save.isEnabled)
        email.setText("driver@mail.example")
        assertTrue(save.isEnabled)
    }

    private fun openForm() {
        InfoDialogFragment().show(activity.supportFragmentManager, null)
        runUntil(::state) { "Почта для чеков" in texts(sheet()) && "GET fuel/user/info" in backend.calls }
    }

    /**
     * getShownDialogs also keeps dialogs that were dismissed, so only those still showing count,
     * and the last of them is the top one.
     */
    private fun sheet(): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView

    /**
     * Snapshot of sheet texts and backend calls that runUntil uses while waiting.
     */
    private fun state() = texts(sheet()) to backend.calls

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
