/*
 * Drives the fines tab end to end under Robolectric, against a BackendStub that one class rule
 * shares across all tests. Each test goes through openFinesTab, which runs SplashActivity until it
 * starts MainActivity and then builds MainActivity on the fines tab. It then polls with runUntil
 * until the pager's current page shows the expected texts; state() pairs those texts with the
 * stub's recorded calls and is passed to every such wait. Taps find a view by its text and climb
 * to the nearest clickable ancestor. Because the stub outlives each test, the @After method undoes
 * what tests change on it.
 */
package ru.syredex.android.fines.list

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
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
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.pager.FinesTabsPagerAdapter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.splash.SplashActivity
import stubs.backend.BackendStub
import testing.addArtsFine
import testing.allowNotificationsAndGoOnline
import testing.createArts
import testing.createVersion
import testing.runUntil
import testing.texts
import testing.views
import testing.viewWithText

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h2000dp")
class FinesListTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by openFinesTab; currentPage and texts check isInitialized because state() is
     * already polled while the splash is still running.
     */
    private lateinit var activity: Activity

    /**
     * Clears the failing routes, turns flags 460 and 479 off and removes the profile with id 95
     * that the INN test adds, since one stub serves every test of the class.
     */
    @After
    fun resetBackend() {
        backend.failing.clear()
        backend.features[460] = false
        backend.features[479] = false
        backend.profiles.removeAll { it["id"] == 95L }
    }

    @Test
    fun finesTabListsTheServersFinesForEachDocumentWithThePayBarTotal() {
        openFinesTab()

        // The all-documents tab counts three unpaid fines and the pay bar totals them at 3 000,00;
        // amounts match with plain spaces only because page() replaces the non-breaking and narrow
        // ones.
        runUntil(::state) { page().containsAll(listOf("Неоплаченные штрафы: 3", "Превышение скорости на 20-40 км/ч", "500,00 ₽", "ОПЛАТИТЬ ВСЕ", "3 000,00 ₽")) }
        assertTrue(texts().containsAll(listOf("Все", "А123ВС77", "7700123456")))
        // Both the STS and the driver licence lookups must have reached the stub, which records
        // each call as its method and path.
        assertTrue(backend.calls.containsAll(listOf("GET fineList/by/sts/2401/1", "GET fineList/by/driverLicense/2201/1")))

        // Tapping the licence number switches the pager to that document's tab, where only its
        // single fine is listed and the count drops from 3 to 1.
        tap("7700123456")
        runUntil(::state) { "Неоплаченные штрафы: 1" in page() }
        assertTrue(page().containsAll(listOf("Непредоставление преимущества пешеходу", "1 500,00 ₽")))
        assertTrue("Превышение скорости на 20-40 км/ч" !in page())
    }

    @Test
    fun anInnGetsItsOwnTabWhichListsNoFinesAsTheyAreLookedForByStsAndLicence() {
        backend.profiles += mutableMapOf<String, Any?>("id" to 95L, "profileDocuments" to mutableListOf(mapOf("id" to 96L, "profileId" to 95L,
            "inns" to listOf(mapOf("id" to 97L, "inn" to "500100732259", "name" to "", "surname" to "", "patronymic" to "")),
            "passports" to emptyList<Any>(), "snilss" to emptyList<Any>())))
        // saveDocuments stores the INN profile after splash hands over but before MainActivity is
        // built, so it is in place when the pager creates its tabs; runBlocking makes the hook
        // wait until it has finished.
        openFinesTab { runBlocking { App.appComponent().taxesUpdater().saveDocuments() } }
        runUntil(::state) { "Неоплаченные штрафы: 3" in page() && "500100732259" in texts() }

        tap("500100732259")
        runUntil(::state) { "Проверьте полис ОСАГО" in page() }
        // The INN tab shows a prompt instead of any unpaid-fines count.
        assertTrue(page().none { it.startsWith("Неоплаченные штрафы") })
    }

    @Test
    fun aFineOfAVersion7DatabaseIsListedAfterTheUpgrade() {
        // A database at schema version 7 holding one extra fine is written before the app starts,
        // so the count reaches 4 instead of 3 only if the upgrade keeps that fine.
        createArts(app) { it.addArtsFine("2", "18810177240305000002", "7700111222") }
        createVersion(app, 7)
        openFinesTab()

        runUntil(::state) { page().containsAll(listOf("Неоплаченные штрафы: 4", "18810177240305000002", "500,00 ₽")) }
    }

    @Test
    fun thePayBarHandsTheTabsPayableFinesToPrepay() {
        openFinesTab()
        runUntil(::state) { "Неоплаченные штрафы: 3" in page() && "Банковская карта" in page() }

        tap("Банковская карта")

        var prepay: Intent? = null
        runUntil(::state) {
            // nextStartedActivity removes each intent it returns, so the loop keeps the last
            // PrepayActivity intent it has seen and falls back to the one already kept when later
            // polls find nothing new.
            prepay = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PrepayActivity::class.java.name } ?: prepay
            prepay != null
        }
        // Compared as sets, so all three fine ids must be handed over in any order, with the card
        // as the chosen payment method.
        assertEquals(setOf(3001L, 3002L, 3004L), prepay!!.getLongArrayExtra("extra_payment_ids")!!.toSet())
        assertEquals("CARD", prepay!!.getStringExtra("extra_payment"))
    }

    @Test
    fun theRedesignedPaySummaryCountsTheFinesAndHandsThemToPrepay() {
        // With flag 479 on, the list shows the summary this test expects: a fine count, the total
        // and one pay button.
        backend.features[479] = true
        openFinesTab()
        runUntil(::state) { page().containsAll(listOf("К оплате 3 штрафа", "3 000,00 ₽", "Оплатить")) }

        tap("Оплатить")

        var prepay: Intent? = null
        runUntil(::state) {
            prepay = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PrepayActivity::class.java.name } ?: prepay
            prepay != null
        }
        // The captured intent is opened as a real PrepayActivity to check that it loads the payer
        // and raises no error dialog.
        val screen = Robolectric.buildActivity(PrepayActivity::class.java, prepay).setup().get()
        runUntil({ texts(screen.window.decorView) }) { "ФИО плательщика: Иванов Иван Иванович" in texts(screen.window.decorView) }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && "Не удалось выполнить операцию" in texts(it.window!!.decorView) })
    }

    @Test
    fun aDocumentWhoseFinesFailShowsTheErrorInItsTabAndTheOthersStillList() {
        // The failing route is given with {id} in place of its ids, so the licence lookup fails
        // and only that document's fine is missing: the count drops from 3 to 2.
        backend.failing += "GET fineList/by/driverLicense/{id}/{id}"
        openFinesTab()

        runUntil(::state) { "Неоплаченные штрафы: 2" in page() }
        tap("7700123456")
        // The failed document's own tab shows the connection error rather than an empty list.
        runUntil(::state) { "Нет соединения с интернетом" in page() }
    }

    @Test
    fun pullingTheListDownSyncsItWithTheServerAgain() {
        backend.failing += "GET fineList/by/driverLicense/{id}/{id}"
        openFinesTab()
        runUntil(::state) { "Неоплаченные штрафы: 2" in page() }
        // Only the first sync fails; any later one can reach the licence lookup again.
        backend.failing.clear()

        // The pull-to-refresh layout inside the tab the pager currently shows.
        val layout = currentPage()!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!

        // A pull joins a sync still running from before the server recovered, so once that ends the user pulls again.
        runUntil(::state) {
            if (layout.state == RefreshState.None) layout.autoRefresh()
            "Неоплаченные штрафы: 3" in page()
        }
    }

    @Test
    fun theServersWidgetForTheFinesListShowsAboveItAndOpensItsPage() {
        backend.features[460] = true
        openFinesTab()
        runUntil(::state) { "Скидка 50% при оплате в течение 20 дней" in page() }
        // The widget is fetched by its own call to the stub.
        assertTrue("GET widgets/by/fineList" in backend.calls)

        tap("Скидка 50% при оплате в течение 20 дней")

        // Tapping the widget opens its page in a WebView; this reads the URL that the first
        // WebView in the window last loaded, or null while none has loaded.
        val page = { views(activity.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl } }
        runUntil({ page() to texts() }) { page() == "https://promo.example/fines/discount-rules" }
    }

    /**
     * Runs splash until it starts MainActivity, then builds MainActivity itself with the fines tag
     * instead of running the intent splash started; beforeMain runs in between, before any
     * MainActivity exists.
     */
    private fun openFinesTab(beforeMain: () -> Unit = {}) {
        allowNotificationsAndGoOnline(app)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        runUntil(::state) { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        beforeMain()
        activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_fines")).setup().get()
    }

    /**
     * Null before openFinesTab or while the window has no pager; otherwise the view of the
     * fragment at the pager's current position, which can itself be null.
     */
    private fun currentPage(): View? {
        if (!::activity.isInitialized) return null
        val pager = activity.findViewById<ViewPager>(R.id.viewPager) ?: return null
        return (pager.adapter as FinesTabsPagerAdapter).getFragmentAt(pager.currentItem)?.view
    }

    /** The texts of the tab the pager shows, with the amounts' grouping spaces made plain. */
    private fun page(): List<String> = texts(currentPage()).map { it.replace('\u00A0', ' ').replace('\u202F', ' ') }

    /**
     * A text usually sits in a child view while the listener is on a container, so the view found
     * by text is walked up its parents; the !! fails the test if no clickable ancestor exists.
     */
    private fun tap(text: String) {
        var view: View? = viewWithText(activity.window.decorView, text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * Empty until openFinesTab has set activity.
     */
    private fun texts(): List<String> = if (::activity.isInitialized) texts(activity.window.decorView) else emptyList()

    private fun state() = page() to backend.calls

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
