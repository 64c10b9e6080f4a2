/*
 * Checks the contact form against a stub backend shared by the class. One test fills in email and
 * phone, submits, waits for the stub's user record to match, and closes the success sheet. The
 * other shows that submit stays disabled while the email is malformed or the phone too short. open
 * returns only after the form's initial "GET user" request has reached the stub and the main
 * looper has been idled. enter idles the looper after every setText, so text watchers and the
 * button's enabled state catch up before the next step.
 */
package contact

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.syredex.android.common.contact.ContactFormActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ContactFormTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theContactsSentFromTheFormReachTheServerAndTheSuccessSheetClosesIt() {
        val activity = open()
        enter(activity, R.id.et_contact_email, "driver@example.com")
        enter(activity, R.id.et_contact_phone, "9161234567")
        activity.requireViewById<View>(R.id.btn_submit).performClick()

        // The ten digits typed reach the server with a country prefix added: "9161234567" is
        // expected back as "+79161234567".
        runUntil({ backend.user }) { backend.user["email"] == "driver@example.com" && backend.user["phone"] == "+79161234567" }
        // The success message sits in a dialog window, not in the activity, so the latest dialog's
        // decor view is searched.
        runUntil({ texts(ShadowDialog.getLatestDialog()?.window?.decorView) }) {
            "Заявка отправлена" in texts(ShadowDialog.getLatestDialog()?.window?.decorView)
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_close)!!.performClick()
        // Idling the main looper runs the work posted by the close tap before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun sendStaysOffWhileTheEmailIsWrongOrThePhoneShort() {
        val activity = open()
        // An email without a dot-separated domain ending keeps submit off even with a full phone.
        enter(activity, R.id.et_contact_email, "driver@example")
        enter(activity, R.id.et_contact_phone, "9161234567")
        assertFalse(activity.requireViewById<View>(R.id.btn_submit).isEnabled)
        enter(activity, R.id.et_contact_email, "driver@example.com")
        // With a valid email, a six-digit phone still leaves submit disabled.
        enter(activity, R.id.et_contact_phone, "916123")
        assertFalse(activity.requireViewById<View>(R.id.btn_submit).isEnabled)
    }

    private fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(ContactFormActivity::class.java, ContactFormActivity.createIntent(app)).setup().get()
        // Waiting for the initial user request and then idling lets the loaded data settle before
        // the test starts typing.
        runUntil({ backend.calls }) { "GET user" in backend.calls }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Every field change goes through here, so validation always sees one idle looper pass per
     * edit.
     */
    private fun enter(activity: FragmentActivity, id: Int, text: String) {
        activity.requireViewById<EditText>(id).setText(text)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
