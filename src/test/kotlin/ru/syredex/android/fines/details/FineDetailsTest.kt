/*
 * Runs end-to-end checks of a fine's details screen. Each test starts from SplashActivity with
 * notifications allowed and the device online, taps into the fines list and follows every activity
 * the app starts. The private runUntil drives this: it drains the main looper and replaces
 * activity with any newly started one. It keeps going until the condition holds, failing after 60
 * seconds. Because activity is always the latest screen built, texts() and tap() act on it. The
 * h2000dp qualifier gives a 2000dp-tall screen.
 */
package ru.syredex.android.fines.details

import android.app.Activity
import android.app.DownloadManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.photo.PhotoPagerActivity
import ru.syredex.android.fines.details.info.InfoActivity
import ru.syredex.android.fines.move.MoveToPaidActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.receipt.ReceiptActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.scrolledTo
import testing.texts
import testing.tapText
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h2000dp")
class FineDetailsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Test
    fun aFineFromTheListOpensWithItsDetailsFromTheServer() {
        allowNotificationsAndGoOnline(app)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // MainActivity is reached only through activities the splash starts, which runUntil builds
        // in turn.
        runUntil { activity is MainActivity && "Штрафы" in texts() }
        tap("Штрафы")
        runUntil { "Превышение скорости на 20-40 км/ч" in texts() }

        tap("Превышение скорости на 20-40 км/ч")

        runUntil { activity is FineDetailsActivity && "Постановление № 18810177230000000011" in texts() && "Оплатить" in texts() }
        assertTrue(texts().toString(), "500,00 ₽" in texts().map { it.replace('\u00A0', ' ') })
        assertTrue(backend.calls.toString(), "GET fine" in backend.calls)
    }

    @Test
    fun aFineMarkedPaidFromItsDetailsIsClosedOnTheServerAndShownSo() {
        openFine("Проезд на запрещающий сигнал светофора")
        // scrolledTo doubles as a wait condition: the item must be brought into view before it can
        // be tapped.
        runUntil { activity is FineDetailsActivity && scrolledTo(activity.window.decorView, "Банкротство или выезд за границу") != null }

        tap("Банкротство или выезд за границу")
        runUntil { activity is MoveToPaidActivity && "Штраф оплачен" in texts() }
        tap("Штраф оплачен")

        runUntil { activity is FineDetailsActivity && "Вы отметили штраф оплаченным" in texts() && "Подробности" in texts() }
        // Marking the fine paid must reach the server as POST fine/3002/close before the details
        // show the marked state.
        assertTrue(backend.calls.toString(), "POST fine/3002/close" in backend.calls)

        tap("Вы отметили штраф оплаченным")
        runUntil { activity is InfoActivity && "Результат обжалования" in texts() }
    }

    @Test
    fun aPaidFinesPaymentOrderOpensFromItsDocumentsIsDownloadedAndAskedFor() {
        openFine("Нарушение правил остановки")
        runUntil { activity is FineDetailsActivity && scrolledTo(activity.window.decorView, "Документы") != null }

        (activity.requireViewById<View>(R.id.image_view).parent as View).performClick()
        runUntil { activity is ReceiptActivity && "Скачать" in texts() }
        assertEquals("https://pay.app.example/payment-order/3003.pdf", shadowOf(activity.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
        tap("Скачать")
        // The newest DownloadManager request comes from tapping "Скачать"; its index is
        // requestCount - 1.
        val download = shadowOf(app.getSystemService(DownloadManager::class.java)).let { it.getRequest(it.requestCount - 1L) }
        // The download URL is the loaded URL with ?pdf=1 appended.
        assertEquals("https://pay.app.example/payment-order/3003.pdf?pdf=1", shadowOf(download).uri.toString())

        // The bottom bar click must request the payment order file from the server, and then the
        // ready message must appear.
        activity.requireViewById<View>(R.id.bottomBar).performClick()
        runUntil { "Платёжное поручение готово" in texts() }
        assertTrue(backend.calls.toString(), "GET payment/paymentOrderFile" in backend.calls)
    }

    @Test
    fun aFinesSecondPhotoOpensThePhotoPagerOnIt() {
        openFine("Нарушение правил остановки")
        runUntil { activity is FineDetailsActivity && views(activity.window.decorView).any { it.id == R.id.map_view } }
        val map = views(activity.window.decorView).first { it.id == R.id.map_view }
        // Walks up from the map view through its parents to the nearest RecyclerView, then scrolls
        // that row to its last item.
        val row = generateSequence(map) { it.parent as? View }.filterIsInstance<RecyclerView>().first()
        row.scrollToPosition(row.adapter!!.itemCount - 1)
        // Idling lets the scroll's layout run before the photo views are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        (photos().last().parent as View).performClick()

        runUntil { activity is PhotoPagerActivity && "Фото нарушения" in texts() }
        val pager = activity.findViewById<ViewPager>(R.id.vp_container)!!
        // The pager holds two photos and opens at index 1, the photo that was tapped.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
    }

    /**
     * It reassigns activity to a freshly built splash, so each test starts from the beginning.
     */
    private fun openFine(title: String) {
        allowNotificationsAndGoOnline(app)
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil { activity is MainActivity && "Штрафы" in texts() }
        tap("Штрафы")
        runUntil { scrolledTo(activity.window.decorView, title) != null }
        tap(title)
    }

    private fun photos() = views(activity.window.decorView).filter { it.id == R.id.photoView }

    private fun tap(text: String) = tapText(activity.window.decorView, text)

    /** Runs the app (its looper and the HTTP threads) and follows the activities it starts, until [done]. */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            // The deadline is checked only after done() fails. The failure message names the
            // current activity class and its texts.
            assertTrue("not reached; on ${activity.javaClass.simpleName}: ${texts()}", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric records started activities without launching them. This builds the next
            // one from its Intent and makes it current.
            shadowOf(app).nextStartedActivity?.let { next ->
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, next).setup().get()
            }
            Thread.sleep(20)
        }
    }

    private fun texts(): List<String> = texts(activity.window.decorView)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
