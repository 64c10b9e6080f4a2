/*
 * Checks that a licence tab's fines list groups fines by status. It sets backend.features[298],
 * registers licence 7700888999, waits for the splash to start MainActivity, then builds
 * MainActivity on tag_fines and opens the licence's tab. It waits for the unpaid header with count
 * 2 and one fine in that section. It then taps each other section's header and waits until a fine
 * in it can be scrolled to. Searches use page(), so they stay within the visible tab.
 */
package ru.syredex.android.fines.list

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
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
import ru.syredex.android.fines.pager.FinesTabsPagerAdapter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.addLicence
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.scrolledTo
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FinesListSectionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Test
    fun aLicencesTabListsItsFinesInTheSectionsOfTheirStatus() {
        backend.features[298] = true
        addLicence(backend.url, "7700888999")
        allowNotificationsAndGoOnline(app)
        // The splash is set up but not kept; only the activity it starts is checked, and that
        // activity is not built from its Intent.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        runUntil(::state) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_fines")).setup().get()
        runUntil(::state) { "7700888999" in texts(activity.window.decorView) }
        tapText(activity.window.decorView, "7700888999")

        runUntil(::state) { "Неоплаченные штрафы: 2" in texts(page()) && scrolledTo(page(), "Проезд по выделенной полосе") != null }
        // An amount containing "800,00" must appear somewhere on screen before the sections are
        // tapped.
        runUntil(::state) { texts(activity.window.decorView).any { "800,00" in it } }
        listOf(
            "Отменённые штрафы: 1" to "Превышение скорости на 40-60 км/ч",
            "Взыскиваются приставами: 1" to "Неуплата штрафа в срок",
            "Оплаченные: 2" to "Остановка на пешеходном переходе",
        ).forEach { (section, fine) ->
            runUntil(::state) { scrolledTo(page(), section) != null }
            tapText(page(), section)
            runUntil(::state) { scrolledTo(page(), fine) != null }
        }
    }

    /**
     * This returns null until the ViewPager exists. After that it returns the view of the fragment
     * at the pager's current index, which can also be null.
     */
    private fun page(): View? {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager) ?: return null
        return (pager.adapter as FinesTabsPagerAdapter).getFragmentAt(pager.currentItem)?.view
    }

    /**
     * Until activity is assigned, the splash wait reports backend.calls instead of screen texts.
     */
    private fun state() = if (::activity.isInitialized) texts(page()) else backend.calls

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
