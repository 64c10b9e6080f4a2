/*
 * Tests the pay-by-UIN screens against a BackendStub. A found UIN starts PrepayActivity with
 * payment id 9101, and that activity then fetches its fine from the stub. A UIN without debts
 * shows the server's message, and a malformed UIN gets a field error without any lookup being
 * sent. The find screen opened with a number result shows its title and action text. checkUin
 * opens the entry screen, types a UIN and taps the bottom bar, which returns the screen for
 * polling.
 */
package ru.syredex.android.uin

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class PayByUinTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aFoundUinOpensPrepayWithItsFineAndPayee() {
        val prepayIntent = checkUin("18810177230601234567").let { screen ->
            runUntil({ texts(screen.window.decorView) }) { shadowOf(app).peekNextStartedActivity() != null }
            shadowOf(app).nextStartedActivity
        }
        assertEquals(PrepayActivity::class.java.name, prepayIntent.component?.className)
        assertArrayEquals(longArrayOf(9101), prepayIntent.getLongArrayExtra("extra_payment_ids"))

        // Robolectric only records started activities, so the test builds PrepayActivity from the
        // recorded intent itself.
        val prepay = Robolectric.buildActivity(PrepayActivity::class.java, prepayIntent).setup().get()
        runUntil({ texts(prepay.window.decorView) to backend.calls }) { "Превышение скорости на 20-40 км/ч" in texts(prepay.window.decorView) }
        // backend.calls holds one "METHOD path" entry per request the stub served.
        assertTrue(backend.calls.toString(), "GET payee/info/9101/fine" in backend.calls)
    }

    @Test
    fun aUinWithoutDebtsShowsTheServersMessageAndAnInvalidOneIsNotSent() {
        val screen = checkUin("18810177230600000000")
        runUntil({ texts(screen.window.decorView) }) {
            "По УИН 18810177230600000000 неоплаченных начислений не найдено" in texts(screen.window.decorView)
        }

        // Counts lookups before the invalid entry, so that the second count can show none was
        // added.
        val lookups = backend.calls.count { it == "GET fine/uinInfo" }
        val invalid = checkUin("12345")
        // The error is asserted right after the tap, without polling. This means the check happens
        // on the device, before any request.
        assertEquals(app.getString(R.string.error_uin), invalid.requireViewById<TextInputLayout>(R.id.tilUin).error)
        assertEquals(lookups, backend.calls.count { it == "GET fine/uinInfo" })
        // No pending start may target PrepayActivity.
        assertFalse(shadowOf(app).peekNextStartedActivity()?.component?.className == PrepayActivity::class.java.name)
    }

    @Test
    fun aFoundNumberIsTitledByWhatWasFoundAndItsButtonSaysWhatItDoes() {
        // Builds a number result directly, so the find screen opens without a lookup.
        val number = UinInfoNumberData(0, false, "7700123456", "STS_NUMBER")
        val screen = Robolectric.buildActivity(RenbeLixFindActivity::class.java, RenbeLixFindActivity.createIntent(app, number)).setup().get()
        assertEquals("Найден новый документ", screen.requireViewById<Toolbar>(R.id.toolbar).title.toString())
        assertEquals("Продолжить", screen.requireViewById<TextView>(R.id.actionView).text.toString())
    }

    /** Opens the pay-by-UIN screen as the feed's menu does, types [uin] and taps the check button. */
    private fun checkUin(uin: String): Activity {
        val screen = Robolectric.buildActivity(RenbeLixActivity::class.java, RenbeLixActivity.createIntent(app)).setup().get()
        screen.requireViewById<EditText>(R.id.etUin).setText(uin)
        screen.requireViewById<View>(R.id.bottomBar).performClick()
        return screen
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
