/*
 * Robolectric tests that the add-tax-documents screen shows a toolbar back arrow only when opened
 * from the carbox flavor's showcase card, not from the full build's taxes tab. Each test sets the
 * flavor system property and starts at the splash. runFollowing builds every started activity and
 * makes it the current activity. With the onboarding feature on and no profiles on the stub, the
 * user has no tax documents. toolbar() searches the whole fragment tree of the current activity
 * for the add-docs fragment and returns its toolbar. The @After method clears the flavor and the
 * feature, since the stub is shared across the class.
 */
package ru.syredex.android.taxes.add.combo

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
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
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.scrolledTo
import testing.tap
import testing.texts
import testing.views
import utils.AppStateHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AddTaxDocsBackArrowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The current screen; runFollowing replaces it as activities start.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        allowNotificationsAndGoOnline(app)
        // No profiles means the user has no tax documents, which the onboarding feature needs.
        backend.profiles.clear()
        backend.features[FEATURE_TAXES_ONBOARDING] = true
    }

    @After
    fun fullBuild() {
        // Clears the flavor so later tests run as the full build.
        System.clearProperty(AppStateHolder.FLAVOR_PROPERTY)
        backend.features.remove(FEATURE_TAXES_ONBOARDING)
    }

    @Test
    fun aFlavourBuildsTaxesCardAddsTaxDocsWithABackArrowToTheShowcase() {
        // The flavor's first screen shows the "Заправка" text once loaded.
        start("carbox")
        runFollowing { "Заправка" in shown() }

        // The taxes card is found through scrolledTo, so the test does not rely on the card
        // already being visible.
        tap(scrolledTo(activity.window.decorView, "Налоги")!!)
        runFollowing { toolbar() != null && "Найти налоги" in shown() }
        // The add-docs fragment shows a back arrow here.
        assertNotNull(toolbar()!!.navigationIcon)

        // The toolbar's navigation button is the child whose content description equals the
        // toolbar's navigation description.
        tap(views(toolbar()).first { it.contentDescription == toolbar()!!.navigationContentDescription })

        // The back arrow returns to the showcase and the add-docs screen is gone.
        runFollowing { "Заправка" in shown() && "Найти налоги" !in shown() }
    }

    @Test
    fun theFullBuildsTaxesTabAddsTaxDocsWithoutTheBackArrow() {
        start(AppStateHolder.FULL)
        runFollowing { "Налоги" in shown() }

        // The full build's taxes tab is a label tapped directly, not a showcase card.
        tap(views(activity.window.decorView).first { it is TextView && it.text.toString() == "Налоги" })

        runFollowing { toolbar() != null && "Найти налоги" in shown() }
        // No navigation icon on the tab's add-docs screen.
        assertNull(toolbar()!!.navigationIcon)
    }

    private fun start(flavor: String) {
        // Set before the splash is built, so the flavor is in place when it starts.
        System.setProperty(AppStateHolder.FLAVOR_PROPERTY, flavor)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /**
     * Null while the current activity is not a FragmentActivity, the add-docs fragment is not in
     * the tree, or it has no view yet.
     */
    private fun toolbar(): Toolbar? = (activity as? FragmentActivity)?.supportFragmentManager?.let(::fragments)
        ?.filterIsInstance<AddTaxDocsFragment>()?.firstOrNull()?.view?.findViewById(R.id.toolbar)

    /**
     * Depth first: each fragment comes before the fragments of its child manager, so nested
     * fragments are found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Same following loop as elsewhere, but the state given to runUntil is only the screen texts.
     */
    private fun runFollowing(done: () -> Boolean) = runUntil(::shown) {
        shadowOf(app).nextStartedActivity?.let { next ->
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        done()
    }

    private fun shown(): List<String> = texts(activity.window.decorView)

    companion object {
        /** With it, a user with no tax documents gets the welcome tab, whose arguments ask for no back arrow. */
        private const val FEATURE_TAXES_ONBOARDING = 388

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
