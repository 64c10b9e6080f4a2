/*
 * Checks the account-transfer section of settings. openTransfer builds a fresh SettingsActivity
 * and opens that section, and the test turns transfer on and reads the token shown. A second
 * openTransfer on a new activity shows that both the token and the on state survive reopening the
 * screen.
 */
package ru.syredex.android.settings.usertransfer

import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.SettingsActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsUserTransferTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun turningTransferOnShowsTheTokenAnotherPhoneEntersAndKeepsItOn() {
        // The device id is set before any screen opens; the expected token is the user id followed
        // by 47, the same two characters that end this id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e5a47")
        // The stub's id may come back as any Number type; toLong keeps the token text free of a
        // decimal part, so 5.0 becomes "5".
        val userId = (backend.user["id"] as Number).toLong()
        var activity = openTransfer()
        // In a fresh state the switch starts off.
        runUntil({ texts(activity.window.decorView) }) { "Перенос аккаунта выключен" in texts(activity.window.decorView) }
        activity.requireViewById<CompoundButton>(R.id.switchTransfer).performClick()
        assertEquals("${userId}47", activity.requireViewById<TextView>(R.id.tvMessage).text.toString())

        activity = openTransfer()
        // A brand-new activity still shows the token, so the setting was kept beyond the first
        // screen.
        runUntil({ texts(activity.window.decorView) }) { "${userId}47" in texts(activity.window.decorView) }
    }

    private fun openTransfer(): FragmentActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        runUntil({ texts(activity.window.decorView) }) { "Перенос данных" in texts(activity.window.decorView) }
        activity.requireViewById<View>(R.id.tvUserTransfer).performClick()
        return activity
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
