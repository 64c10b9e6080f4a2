/*
 * Covers the saved bank cards reached from MeldetroActivity's menu: unlinking a card, a failed
 * unlink, and binding a new card through the onboarding web page. Each test builds its own
 * activity as a field, opens the menu dialog through menuButton and taps an entry. Between steps
 * it waits with runUntil on a snapshot of screen texts, top dialog texts and backend calls. The
 * backend's failing routes and recorded calls show what the app sent.
 */
package app.sollarix

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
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
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentWebviewActivity
import ru.syredex.android.common.app.App
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.tapText
import testing.webRequest

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SollaRixTest {

    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(MeldetroActivity::class.java, MeldetroActivity.createIntent(app)).setup().get()

    @Test
    fun aSavedCardUnlinkedFromItsDetailsLeavesTheList() {
        // Opens the menu dialog, waits for its entry, and taps it to reach the card list.
        activity.findViewById<View>(R.id.menuButton)!!.performClick()
        runUntil(::state) { "Мои карты" in texts(dialog()) }
        tapText(dialog(), "Мои карты")

        // Both cards must be listed before one is opened. The details screen shows the masked
        // number without the "Карта" prefix.
        runUntil(::state) { "Карта •••• 4417" in screen() && "Карта •••• 9012" in screen() }
        tapText(activity.window.decorView, "Карта •••• 4417")
        runUntil(::state) { "•••• 4417" in screen() }

        // Unlinking is triggered through the toolbar menu item. The confirmation dialog is then
        // accepted with OK.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_unlink, 0)
        runUntil(::state) { "Отвязать карту?" in texts(dialog()) }
        tapText(dialog(), "OK")

        // After unlinking, the list must keep card 9012 without 4417, and the backend must have
        // received the delete request.
        runUntil(::state) { "Карта •••• 9012" in screen() && "Карта •••• 4417" !in screen() }
        assertTrue(backend.calls.toString(), "POST fuel/payment/recurrent/delete" in backend.calls)
    }

    @Test
    fun aFailedUnlinkKeepsTheCardAndSaysWhy() {
        activity.findViewById<View>(R.id.menuButton)!!.performClick()
        runUntil(::state) { "Мои карты" in texts(dialog()) }
        tapText(dialog(), "Мои карты")
        runUntil(::state) { "Карта •••• 9012" in screen() }
        tapText(activity.window.decorView, "Карта •••• 9012")
        runUntil(::state) { "•••• 9012" in screen() }

        // The delete route fails only inside try and is removed in finally, so the other tests can
        // unlink normally.
        backend.failing += "POST fuel/payment/recurrent/delete"
        try {
            activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_unlink, 0)
            runUntil(::state) { "Отвязать карту?" in texts(dialog()) }
            tapText(dialog(), "OK")
            // The loading sheet is shown by a fragment transaction, which under load can land over the error.
            runUntil(::state) { ShadowDialog.getShownDialogs().any { it.isShowing && "Ошибка" in texts(it.window?.decorView) } }
        } finally {
            backend.failing -= "POST fuel/payment/recurrent/delete"
        }
        // After the error, the screen must still show card 9012's details and must not show the
        // other card.
        assertFalse(screen().toString(), "Карта •••• 4417" in screen())
        assertTrue(screen().toString(), "•••• 9012" in screen())
    }

    @Test
    fun theCardOnboardingsAddCardLinkOpensTheBanksFormAndTheBoundCardIsListed() {
        activity.findViewById<View>(R.id.menuButton)!!.performClick()
        runUntil(::state) { "Привязать карту" in texts(dialog()) }
        tapText(dialog(), "Привязать карту")
        // The onboarding page opens in a WebView inside this activity, and it must have loaded the
        // URL from resources.
        runUntil(::state) { webView() != null }
        val page = webView()!!
        assertEquals(app.getString(R.string.meldetro_card_onboarding_url), shadowOf(page).lastLoadedUrl)
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand.
        // shouldOverrideUrlLoading with the add-card link stands for tapping that link in the
        // page.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, webRequest(app.getString(R.string.meldetro_card_onboarding_add_card_link)))

        // Started activities are drained on every check until the queue returns null. They are
        // collected in this list so none is lost between checks.
        val started = mutableListOf<String?>()
        runUntil(::state) {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.component?.className }
            MeldetroPaymentWebviewActivity::class.java.name in started
        }
        // Opening the bank's form must have requested the add-card endpoint.
        assertTrue(backend.calls.toString(), "GET fuel/payment/addcard" in backend.calls)

        // Waits for the onboarding WebView to close before reopening the menu, then expects the
        // newly bound card 5001 beside 9012.
        runUntil(::state) { webView() == null }
        activity.findViewById<View>(R.id.menuButton)!!.performClick()
        runUntil(::state) { "Мои карты" in texts(dialog()) }
        tapText(dialog(), "Мои карты")
        runUntil(::state) { "Карта •••• 5001" in screen() && "Карта •••• 9012" in screen() }
    }

    /**
     * Null while no WebView is in the activity's layout.
     */
    private fun webView(): WebView? = activity.findViewById(R.id.webView)

    private fun screen() = texts(activity.window.decorView)

    /**
     * The last dialog still showing, or null if there is none.
     */
    private fun dialog(): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView

    /**
     * Snapshot used by runUntil while waiting.
     */
    private fun state() = Triple(screen(), texts(dialog()), backend.calls)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
