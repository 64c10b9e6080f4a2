/*
 * Drives MainActivity on the feed tab against the shared backend stub and checks two tooltip
 * flows. The first waits for the feed to load, then sets the process-wide property app.user.group,
 * pauses and resumes the activity, and expects the fines tooltip until its exit button is tapped.
 * The second writes an earlier app version into the default preferences before launch, then walks
 * three tooltips in a fixed order by tapping each one's link button. The @After hook clears the
 * group property after every test.
 */
package feed

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.texts
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h1600dp")
class FeedTourTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun groupCleared() {
        // System properties belong to the whole JVM and outlive the test instance, so without this
        // a later test would still run with group "1".
        System.clearProperty("app.user.group")
    }

    @Test
    fun aTooltipGroupUserSeesTheFinesTooltipOnTheFeedUntilClosingIt() {
        allowNotificationsAndGoOnline(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_feed")).setup()
        val screen = controller.get().window.decorView
        // Waiting for a text that starts with "Найдено" ensures the group is set only after the
        // first feed load has finished.
        runUntil({ texts(screen) }) { texts(screen).any { it.startsWith("Найдено") } }

        System.setProperty("app.user.group", "1")
        // The property is set after the first load, so the activity goes through pause and resume
        // before the test waits for the tooltip.
        controller.pause().resume()
        runUntil({ texts(screen) }) { TOOLTIP in texts(screen) }

        screen.findViewById<View>(R.id.tooltipMainMenuExitButton)!!.performClick()
        // The screen's current texts are the assertion message, so a failure shows what was
        // visible.
        assertFalse(texts(screen).toString(), TOOLTIP in texts(screen))
    }

    @Test
    fun afterAnUpdateTheBottomTabTourGoesFromTheAddButtonToTheInsuranceAndFinanceTabs() {
        // Mode 0 is private. Writing previous version "1.0" into the default preferences file,
        // named packageName_preferences, is what makes this launch the update case the test name
        // describes.
        app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putString("pref_app_previous_version", "1.0").apply()
        allowNotificationsAndGoOnline(app)
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_feed")).setup().get().window.decorView

        // Each pair is the tooltip text to wait for and the label of the link that advances the
        // tour: add button, then insurance, then finance, whose link reads "Смотреть".
        for ((tooltip, next) in listOf("Ваши документы и сервисы теперь здесь" to "Понятно", INSURANCE to "Понятно", FINANCE to "Смотреть")) {
            runUntil({ texts(screen) }) { tooltip in texts(screen) }
            // Several views can carry the id tooltipMainMenuLink, so the match also requires the
            // expected label; first throws if none is found.
            views(screen).first { it.id == R.id.tooltipMainMenuLink && (it as TextView).text == next }.performClick()
        }
        // The tour is over only once the finance tooltip has left the screen.
        runUntil({ texts(screen) }) { FINANCE !in texts(screen) }
    }

    companion object {
        private const val TOOLTIP = "Здесь появятся штрафы по вашим документам."
        private const val INSURANCE = "Оформите ОСАГО и другие полисы прямо в приложении."
        private const val FINANCE = "Здесь собраны кредиты и карты от банков-партнёров."

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
