/*
 * Drives the profile menu of ProfileActivity under Robolectric against one BackendStub shared by
 * the whole class, so every test sees the same server user, feature flags and call log. Each test
 * builds the activity with the tag_profile_menu intent and waits until the share-app row text is
 * on screen before acting. It then taps a row or sets the rating bar, and waits again for the
 * resulting fragment, dialog, started intent or loaded page. Tests that change process-wide
 * settings (the rated flag, the flavor system property, a backend feature flag) put them back
 * afterwards, most of them in finally blocks.
 */
package app.card

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.ClipboardManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.GridView
import android.widget.RatingBar
import app.resolve.ResolveInfoWrapper
import app.ui.AppRateManager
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
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.ProfileActivity
import ru.syredex.android.profile.top.ProfileFragment
import ru.syredex.android.splash.SplashActivity
import settings.usertransfer.SettingsUserTransferFragment
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.viewWithText
import utils.AppStateHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileMenuTest {

    /**
     * The Application Robolectric created for this test; intents, the package manager shadow, the
     * clipboard and granted permissions all go through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun menuShowsItsItemsAndOpensTheDocuments() {
        // setup() moves the activity through create, start and resume, so the menu is laid out and
        // can load its data.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, "tag_profile_menu")).setup().get()

        // The share-app row is used as the sign that the menu has finished rendering; the other
        // tests use the same wait before touching anything.
        runUntil({ texts(root(activity)) }) { "Поделиться приложением" in texts(root(activity)) }
        assertTrue(texts(root(activity)).toString(), texts(root(activity)).any { it.matches(Regex("© \\d{4} Syredex")) })

        // The click goes to the label's parent row rather than to the text view itself.
        viewWithText(root(activity), "Документы").let { it.parent as View }.performClick()

        // The first wait checks that the fragment container switched to ProfileFragment. The
        // second wait checks that its documents list has rendered the add-document entry.
        runUntil({ texts(root(activity)) }) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProfileFragment }
        runUntil({ texts(root(activity)) }) { "Добавить документ" in texts(root(activity)) }
    }

    @Test
    fun fiveStarsOpenHelpWhoseWriteToUsOpensSupportsChatWithTheMessageCopied() {
        // A package with a messenger's package name and label is registered with the shadow
        // package manager, so the app chooser offered from help has that entry to list.
        val telegram = ApplicationInfo().also { it.packageName = "org.telegram.messenger"; it.nonLocalizedLabel = "Telegram" }
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = telegram.packageName; it.applicationInfo = telegram })
        // The app starts out marked as not rated before the screen is built, so the rating bar
        // flow begins from its initial state.
        AppRateManager.setRated(false)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, "tag_profile_menu")).setup().get()
        runUntil({ texts(root(activity)) }) { "Поделиться приложением" in texts(root(activity)) }

        // Setting the rating directly stands for the user picking five stars. The screen then
        // switches to help, where the write-to-us row appears.
        activity.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
        runUntil({ texts(root(activity)) }) { "Написать нам" in texts(root(activity)) }
        viewWithText(root(activity), "Написать нам").let { it.parent as View }.performClick()

        // The wait reads the newest dialog on every check. The safe calls keep the lambda
        // null-safe while no dialog has been shown yet.
        runUntil({ texts(ShadowDialog.getLatestDialog()?.window?.decorView) }) { "Telegram" in texts(ShadowDialog.getLatestDialog()?.window?.decorView) }
        val grid = ShadowDialog.getLatestDialog().findViewById<GridView>(R.id.grid)!!
        // The grid position is found by the wrapper's title instead of a fixed index, because the
        // list depends on which packages are installed. first() throws if the entry is missing.
        val row = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as ResolveInfoWrapper).title == "Telegram" }
        // Both the position and the item id are the row index found above.
        grid.performItemClick(grid, row, row.toLong())
        // Puts the rated flag back so the next test starts unrated.
        AppRateManager.setRated(false)

        // The click must start an activity whose data is the support chat URI.
        assertEquals("tg://resolve?domain=ExampleSupportBot", shadowOf(app).nextStartedActivity.dataString)
        // The clipboard's first item holds the prepared message. Only the request number built
        // from the backend user's id is checked. Going through Number.toLong() prints a value
        // stored as 42.0 as "№42".
        val copied = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied, "обращение №${(backend.user["id"] as Number).toLong()}" in copied)
    }

    @Test
    fun helpsTransferRowNamesTheUserAndOpensTheTransferScreenOverHelp() {
        // The app flavor is read from this system property; the test runs as the fines flavor and
        // clears the property in finally.
        System.setProperty(AppStateHolder.FLAVOR_PROPERTY, "fines")
        AppRateManager.setRated(false)
        try {
            val activity = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, "tag_profile_menu")).setup().get()
            runUntil({ texts(root(activity)) }) { "Поделиться приложением" in texts(root(activity)) }
            activity.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
            // The expected label is built from the backend user's id, converted through
            // Number.toLong() the same way the app output is checked above.
            val userId = "ID пользователя: ${(backend.user["id"] as Number).toLong()}"
            runUntil({ texts(root(activity)) }) { userId in texts(root(activity)) }

            // The transfer row is clicked by its id because its label holds the user id text, not
            // a fixed string.
            activity.findViewById<View>(R.id.llUserTransfer)!!.performClick()
            // First the transfer screen's disabled-state text must appear. Then the fragment
            // container must hold SettingsUserTransferFragment, which means it opened inside this
            // activity over help.
            runUntil({ texts(root(activity)) }) { "Перенос аккаунта выключен" in texts(root(activity)) }
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is SettingsUserTransferFragment)
        } finally {
            AppRateManager.setRated(false)
            System.clearProperty(AppStateHolder.FLAVOR_PROPERTY)
        }
    }

    @Test
    fun helpListsTheMapTermsWhileTheirFeatureIsOnAndOpensThem() {
        // Feature 11002 is switched on in the shared backend for this test only and removed in
        // finally, so the other tests keep the default flags.
        backend.features[11002] = true
        AppRateManager.setRated(false)
        try {
            // The notification permission is granted, and start-up runs through SplashActivity
            // until it starts MainActivity. Whatever start-up loads from the backend is therefore
            // in place before the profile opens.
            shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            runUntil({ backend.calls }) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
            val activity = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(app, "tag_profile_menu")).setup().get()
            runUntil({ texts(root(activity)) }) { "Поделиться приложением" in texts(root(activity)) }
            activity.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
            // findViewById may return null before help is built, so comparing isShown with true
            // treats a missing row as not shown.
            runUntil({ texts(root(activity)) }) { activity.findViewById<View>(R.id.llYandexMapTermsOfUse)?.isShown == true }

            activity.findViewById<View>(R.id.llYandexMapTermsOfUse)!!.performClick()
            // Robolectric only records started activities. The test builds DocumentActivity itself
            // from the intent the click produced.
            val terms = Robolectric.buildActivity(DocumentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // Yields the WebView's last loaded URL, or null while the WebView does not exist yet.
            val page = { terms.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
            // The document screen must have loaded the map terms page, and its title must be among
            // the screen texts.
            runUntil(page) { page() == "https://yandex.ru/legal/maps_termsofuse/" }
            assertTrue(texts(root(terms)).toString(), "Условия использования Яндекс Карт" in texts(root(terms)))
        } finally {
            AppRateManager.setRated(false)
            backend.features.remove(11002)
        }
    }

    /**
     * Only the activity's own window. Dialogs have separate windows, which is why dialog lookups
     * go through ShadowDialog.
     */
    private fun root(activity: Activity): View = activity.window.decorView

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
