/*
 * Tests the fuel payment history reached from MeldetroActivity's menu, against the shared backend
 * stub. Each test opens the menu, taps the history entry in the newest showing dialog, and waits
 * for a month header. One test checks order, amounts and the details sheet. One follows the offer
 * button into DocumentActivity's WebView. One makes the history request fail and checks the error
 * and retry. The helpers read the activity window, the newest showing dialog and the stub's call
 * log; state bundles them for each runUntil.
 */
package paymenthistory

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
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
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.texts
import testing.tapText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PaymentHistoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built at construction time. JUnit makes a new test instance per test method, so each test
     * starts on its own activity.
     */
    private val activity = Robolectric.buildActivity(MeldetroActivity::class.java, MeldetroActivity.createIntent(app)).setup().get()

    @Test
    fun theHistoryListsTheFuelPaymentsByMonthNewestFirstAndOpensTheirDetails() {
        activity.findViewById<View>(R.id.menuButton)!!.performClick()
        runUntil(::state) { "История платежей" in texts(details()) }
        tapText(details(), "История платежей")

        runUntil(::state) { "Ноябрь" in screen() }
        // Filtering keeps on-screen order. The expected list puts December and its entries before
        // November, which is newest first.
        val shown = screen().filter { it in listOf("Декабрь", "Ноябрь", "Роснефть", "Возврат") }
        assertEquals(listOf("Декабрь", "Роснефть", "Возврат", "Роснефть", "Ноябрь"), shown)
        // RecyclerView binds only rows near the viewport, so it is scrolled to position 4 before
        // lower entries can appear.
        activity.findViewById<RecyclerView>(R.id.rv)!!.scrollToPosition(4)
        runUntil(::state) { "Лукойл" in screen() }
        // Formatted money may use a no-break space (U+00A0) or a narrow no-break space (U+202F)
        // between digit groups. Both are turned into plain spaces before comparing with "1 500,00
        // ₽".
        assertTrue(screen().toString(), "1 500,00 ₽" in screen().map { it.replace('\u00A0', ' ').replace('\u202F', ' ') })

        tapText(activity.window.decorView, "Лукойл")
        runUntil(::state) { "Москва, Тверская ул., 12" in texts(details()) }
        assertTrue(texts(details()).toString(), "25.82 л" in texts(details()))
        // The stub logs requests as "METHOD path" strings, so this proves the history came from
        // it.
        assertTrue(backend.calls.toString(), "GET fuel/payment/history" in backend.calls)
    }

    @Test
    fun aPaymentsOfferButtonOpensTheOfferAtTheAddressTheServersConfigGives() {
        activity.findViewById<View>(R.id.menuButton)!!.performClick()
        runUntil(::state) { "История платежей" in texts(details()) }
        tapText(details(), "История платежей")
        runUntil(::state) { "Ноябрь" in screen() }
        activity.findViewById<RecyclerView>(R.id.rv)!!.scrollToPosition(4)
        runUntil(::state) { "Лукойл" in screen() }
        tapText(activity.window.decorView, "Лукойл")
        runUntil(::state) { "Москва, Тверская ул., 12" in texts(details()) }

        details()!!.findViewById<View>(R.id.ivOffer)!!.performClick()
        // Robolectric records started intents without launching them, so the recorded one is used
        // to build the DocumentActivity by hand.
        val offer = Robolectric.buildActivity(DocumentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val page = { offer.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
        // Polls until the WebView has loaded the offer address; page is null while the view or a
        // load is missing.
        runUntil(page) { page() == "https://app.example/fuel/offer" }
    }

    @Test
    fun aFailedLoadShowsTheNetworkErrorAndRetryLoadsAgain() {
        // The stub answers keys in failing with an error. The key is removed in finally so the
        // static backend does not keep failing for later tests.
        backend.failing += "GET fuel/payment/history"
        try {
            activity.findViewById<View>(R.id.menuButton)!!.performClick()
            runUntil(::state) { "История платежей" in texts(details()) }
            tapText(details(), "История платежей")
            runUntil(::state) { app.getString(R.string.common_error_network_title) in screen() }
        } finally {
            backend.failing -= "GET fuel/payment/history"
        }
        // With the failure lifted, tapping retry must load the list again and show the months.
        tapText(activity.window.decorView, app.getString(R.string.fuel_retry))
        runUntil(::state) { "Ноябрь" in screen() }
    }

    private fun screen() = texts(activity.window.decorView)

    /**
     * Returns the newest dialog that is still showing, or null when none is.
     */
    private fun details(): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView

    private fun state() = Triple(screen(), texts(details()), backend.calls)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
