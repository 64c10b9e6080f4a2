/*
 * Tests an order the server holds for a driver licence: it is opened from the fines list, marked
 * paid or paid by card, and the fine details screen opens its map. Each test starts at
 * SplashActivity and waits with the class's runUntil, which calls follow and keeps activity on
 * whichever screen the app last started, so tap and texts act on the screen in front. addLicence
 * puts licence 7700777888 on the stub before the app starts. The @After method reopens order 5001
 * because the class-rule stub is shared by all tests.
 */
package ru.syredex.android.fines.orders

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import jalbetia.JalbeTiaFragment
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
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.details.FineDetailsActivity
import ru.syredex.android.fines.details.map.MapActivity
import ru.syredex.android.fines.move.MoveToPaidActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.nextActivity
import testing.scrolledTo
import testing.tapText
import testing.texts
import testing.views

/** The orders the server finds for the user's licence, in the fines list and their details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h2000dp")
class FinesOrdersTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @After
    fun reopenTheOrder() {
        // Merges the unpaid status back into order 5001, which the first two tests close or pay;
        // first throws if the stub holds no such order.
        backend.orders.first { (it["id"] as Number).toLong() == 5001L } += mapOf("status" to "notpaid", "closedByUser" to false)
    }

    @Test
    fun anOrderOfTheLicenceOpensFromTheListAndMarkedPaidIsClosedOnTheServer() {
        openLicenceTab()
        tap("Неуплата штрафа в срок")
        // Also waits for scrolledTo to find the move-to-paid entry before it is tapped.
        runUntil { activity is FineDetailsActivity && "32277000260000123456" in texts() && scrolledTo(activity.window.decorView, "Банкротство или выезд за границу") != null }
        // Passing the calls as the message prints them if the order was never fetched.
        assertTrue(backend.calls.toString(), "GET order" in backend.calls)

        tap("Банкротство или выезд за границу")
        runUntil { activity is MoveToPaidActivity && "Перенести постановление в оплаченные" in texts() }
        // Confirming the fine as paid must post the close call for order 5001 and return to the
        // details with the paid note.
        tap("Штраф оплачен")

        runUntil { activity is FineDetailsActivity && "Вы отметили штраф оплаченным" in texts() }
        assertTrue(backend.calls.toString(), "POST order/5001/close" in backend.calls)
    }

    @Test
    fun anOrderPaidByCardFromItsDetailsIsPaidOnTheServer() {
        openLicenceTab()
        tap("Неуплата штрафа в срок")
        runUntil { activity is FineDetailsActivity && "32277000260000123456" in texts() && "Банковская карта" in texts() }
        tap("Банковская карта")
        runUntil { activity is PrepayActivity && "ФИО плательщика: Иванов Иван Иванович" in texts() }
        assertTrue(texts().toString(), "Неуплата штрафа в срок" in texts())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && "Не удалось выполнить операцию" in texts(it.window!!.decorView) })

        activity.requireViewById<View>(ru.syredex.android.R.id.btn_pay).performClick()
        // The bank form is the first WebView with a client set; it is looked up afresh on each
        // call because the window keeps changing while the payment starts.
        val bankPage = { views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull { shadowOf(it).webViewClient != null } }
        runUntil { bankPage() != null }
        // Calls the client as if the bank's last page at the stub's URL had finished loading,
        // which lets the app complete the payment without a real bank page.
        shadowOf(bankPage()!!).webViewClient.onPageFinished(bankPage()!!, "${backend.url}bank/step3.jsp")
        runUntil { texts().any { it.startsWith("Номер транзакции: ") } }
        // The stub itself must now hold order 5001 as paid.
        assertEquals("paid", backend.orders.first { (it["id"] as Number).toLong() == 5001L }["status"])
    }

    @Test
    fun fineDetailsOpenInTheirConfigurableHostAndItsMapOpensTheFinesPlace() {
        openFinesTab()
        runUntil { scrolledTo(activity.window.decorView, "Превышение скорости на 20-40 км/ч") != null }
        tap("Превышение скорости на 20-40 км/ч")
        runUntil { activity is FineDetailsActivity && "Место нарушения" in texts() }
        // The details open inside a JalbeTiaFragment, and the loading indicator must be gone once
        // the place is shown.
        assertTrue((activity as FragmentActivity).supportFragmentManager.fragments.any { it is JalbeTiaFragment })
        assertTrue(views(activity.window.decorView).none { it.id == ru.syredex.android.R.id.pb_loading && it.isShown })

        views(activity.window.decorView).first { it.id == ru.syredex.android.R.id.mapView }.performClick()

        runUntil { activity is MapActivity }
    }

    /**
     * The licence goes onto the stub before the app starts, so the first sync brings its order.
     */
    private fun openFinesTab() {
        addLicence(backend)
        allowNotificationsAndGoOnline(app)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil { activity is MainActivity && "Штрафы" in texts() }
        tap("Штрафы")
    }

    private fun openLicenceTab() {
        openFinesTab()
        runUntil { "7700777888" in texts() }
        tap("7700777888")
        // The licence tab must list one charge, the order, before any test taps it.
        runUntil { "Начисления к оплате: 1" in texts() && "Неуплата штрафа в срок" in texts() }
    }

    private fun tap(text: String) = tapText(activity.window.decorView, text)

    private fun runUntil(done: () -> Boolean) {
        // activity is set inside the condition too, so done reads the newest screen, and again
        // from follow's result once it returns.
        activity = follow(app, activity) { activity = it; done() }
    }

    private fun texts(): List<String> = texts(activity.window.decorView)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()

        /** The user's driver licence 7700777888, held on the server as after adding it. */
        @Suppress("UNCHECKED_CAST")
        private fun addLicence(backend: BackendStub) {
            // The stub's first profile's first document; the unchecked casts hold only while the
            // stub keeps these as maps and lists.
            val document = (backend.profiles[0]["profileDocuments"] as List<MutableMap<String, Any?>>)[0]
            // Added only when absent, since every test calls openFinesTab against the same stub
            // and the licence would otherwise repeat.
            if ((document["driverLicenses"] as List<Map<String, Any?>>).none { it["driverLicense"] == "7700777888" }) {
                document["driverLicenses"] = document["driverLicenses"] as List<*> +
                    mapOf("id" to 2202L, "driverLicense" to "7700777888", "profileDocumentId" to 2101L)
            }
        }
    }
}

/** Runs the app, following the activities it starts, until [done] holds for the shown one; a loaded machine gets a minute. */
private fun follow(app: Application, start: Activity, done: (Activity) -> Boolean): Activity {
    var shown = start
    val deadline = System.currentTimeMillis() + 60_000
    // Fails after a minute, naming the screen it got stuck on and its texts.
    while (!done(shown)) {
        assertTrue("not reached; on ${shown.javaClass.simpleName}: ${texts(shown.window.decorView)}", System.currentTimeMillis() < deadline)
        // Each round runs the main looper's queued work, moves on to any activity started
        // meanwhile and sleeps briefly so work off the main thread can progress.
        shadowOf(Looper.getMainLooper()).idle()
        shown = nextActivity(app) ?: shown
        Thread.sleep(20)
    }
    return shown
}
