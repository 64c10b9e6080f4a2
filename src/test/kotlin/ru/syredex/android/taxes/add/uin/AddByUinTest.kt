package ru.syredex.android.taxes.add.uin

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertArrayEquals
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
import ru.syredex.android.main.MainActivity
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.runUntil
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class AddByUinTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTaxFoundByItsUinOnTheAddingScreenOpensItsPrepay() {
        allowNotificationsAndGoOnline(app)
        var main: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil({ texts(main.window.decorView) }) { (nextActivity(app)?.also { main = it } ?: main) is MainActivity && "Налоги" in texts(main.window.decorView) }
        tapText(main.window.decorView, "Налоги")
        runUntil({ texts(main.window.decorView) }) { "УИН" in texts(main.window.decorView) }
        tapText(main.window.decorView, "УИН")

        main.requireViewById<EditText>(R.id.etAddUin).setText("18209965240381234573")
        main.requireViewById<View>(R.id.btnUinSubmit).performClick()
        runUntil({ texts(main.window.decorView) to backend.calls }) { shadowOf(app).peekNextStartedActivity()?.component?.className == PrepayActivity::class.java.name }
        val intent = shadowOf(app).nextStartedActivity
        assertArrayEquals(longArrayOf(7007), intent.getLongArrayExtra("extra_tax_ids"))

        val prepay = Robolectric.buildActivity(PrepayActivity::class.java, intent).setup().get()
        runUntil({ texts(prepay.window.decorView) to backend.calls }) { "Земельный налог" in texts(prepay.window.decorView) }
        assertTrue(backend.calls.toString(), "GET tax/uinInfo" in backend.calls)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
