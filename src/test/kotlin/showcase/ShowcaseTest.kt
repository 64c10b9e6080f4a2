/*
 * Checks how MainActivity opens depending on the flavor system property. With "carbox" it shows
 * ShowcaseFragment with cards: the fines card opens FinesPagerFragment, the refuel card shows an
 * onboarding page once and then starts MeldetroActivity, and the bell shows an unread count. The
 * full flavor opens on the tabs. launch sets the property and grants POST_NOTIFICATIONS before
 * building the activity, and runUntil polls the texts together with the fragment list.
 */
package showcase

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.meldetro.webview.CardOnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.pager.FinesPagerFragment
import ru.syredex.android.main.MainActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.shownToUser
import testing.texts
import testing.viewWithText
import utils.AppStateHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShowcaseTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by launch. Each test calls launch before using any helper.
     */
    private lateinit var activity: AppCompatActivity

    @After
    fun fullBuild() {
        // System properties are global to the JVM, so clearing the flavor here keeps later tests
        // from starting with it.
        System.clearProperty(AppStateHolder.FLAVOR_PROPERTY)
    }

    @Test
    fun flavourBuildOpensOnTheShowcaseWhoseFinesCardOpensTheFinesTab() {
        launch("carbox")
        runUntil(::state) { shown() is ShowcaseFragment && "Заправка" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Запчасти", "Штрафы")))
        // The showcase list holds six cards.
        assertEquals(6, activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)

        tap("Штрафы")

        runUntil(::state) { shown() is FinesPagerFragment }
    }

    @Test
    fun aShowcaseStartedWithoutExtrasStillOpensTheFinesTab() {
        // A plain intent with no extras, unlike the one createIntent builds.
        launch("carbox", Intent(app, MainActivity::class.java))
        runUntil(::state) { "Штрафы" in texts() }

        tap("Штрафы")

        runUntil(::state) { shown() is FinesPagerFragment }
    }

    @Test
    fun theBellCountsTheUnreadNotifications() {
        launch("carbox")

        runUntil(::badge) { badge()?.isShown == true }
        // The badge shows the count as text, "1" here.
        assertEquals("1", badge()!!.text.toString())
    }

    @Test
    fun fullBuildOpensOnTheTabs() {
        launch(AppStateHolder.FULL)

        runUntil(::state) { "Лента" in texts() }
        // In the full build, no fragment in the manager may be a ShowcaseFragment.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ShowcaseFragment })
    }

    @Test
    fun refuelShowsTheOnboardingOnTheFirstTapAndTheStationsAfter() {
        launch("carbox")
        runUntil(::state) { "Заправка" in texts() }

        tap("Заправка")
        runUntil(::state) { shown() is CardOnboardingFragment }
        val page = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(app.getString(R.string.meldetro_card_onboarding_url), page)
        // The first tap starts no activity, because the onboarding opens inside MainActivity.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        activity.onBackPressedDispatcher.onBackPressed()
        // Back returns to the showcase. After that, a second tap starts MeldetroActivity instead
        // of showing the onboarding.
        runUntil(::state) { shown() is ShowcaseFragment && "Заправка" in texts() }
        tap("Заправка")
        assertEquals(MeldetroActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    private fun launch(flavor: String, intent: Intent = MainActivity.createIntent(app)) {
        // The property must be set before the activity is built, so the build sees the flavor.
        System.setProperty(AppStateHolder.FLAVOR_PROPERTY, flavor)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().shownToUser().get()
    }

    /** Taps the card showing [text] (the card, not its title, takes the tap). */
    private fun tap(text: String) {
        var view: View = viewWithText(activity.window.decorView, text)
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Returns null while the badge view is not in the layout, which is why the wait above uses
     * `?.`.
     */
    private fun badge() = activity.findViewById<TextView>(R.id.tvBadgeCount)

    /**
     * The fragment currently in the root container. `!!` fails while none has been added.
     */
    private fun shown(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.root)!!

    private fun texts() = texts(activity.window.decorView)

    /**
     * Pairs the texts with the fragment list, so a change in either counts as progress for
     * runUntil.
     */
    private fun state() = texts() to activity.supportFragmentManager.fragments

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
