/*
 * Tests buying fuel through MeldetroActivity against the shared backend stub, whose fuelOrders
 * maps the tests read and sometimes add to. The helpers nest: openFuels starts the activity with
 * location and opens a station, openPumps picks fuel and a pump, openKeypad reaches the amount
 * keypad, and payFiveHundredRoublesBy enters 500 and picks a payment method. Robolectric only
 * records started activities, so payment pages and bank apps are built from nextStartedActivity or
 * answered with receiveResult. Tests that change the static backend undo it in finally.
 */
package ru.syredex.android.carbox.meldetro.before_payment

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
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
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentWebviewActivity
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import stubs.backend.BackendStub
import testing.runUntil
import testing.tapText
import testing.texts
import testing.webRequest

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FuelPurchaseTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by openFuels, or directly in the location test. state reads it, so it must be set before
     * any runUntil.
     */
    private lateinit var activity: Activity

    @Test
    fun fiveHundredRoublesPaidByCardInTheWebFormEndOnTheSuccessScreen() {
        payFiveHundredRoublesBy("Другой картой")

        // Waits until an intent has been started. nextStartedActivity then takes it off the queue.
        runUntil(::state) { shadowOf(activity).peekNextStartedActivity() != null }
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(MeldetroPaymentWebviewActivity::class.java.name, web.component?.className)
        val order = backend.fuelOrders.last()
        // 500 roubles arrive as sum 50000.0, i.e. 500 × 100 in kopecks.
        assertEquals(50000.0, order["sum"])
        assertEquals("card", order["paymentMethod"])
        val webActivity = Robolectric.buildActivity(MeldetroPaymentWebviewActivity::class.java, web).setup().get()
        val webView = allViews(webActivity.window.decorView).filterIsInstance<WebView>().first()
        // The payment page address ends with the order id the stub assigned.
        assertEquals("https://pay.app.example/fuel/order/${order["orderId"]}", shadowOf(webView).lastLoadedUrl)
        // Calls the client's override directly to act as if the web form navigated to the success
        // address.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, webRequest("https://goauto.pro/fuel/payment/success"))
        // Hands the web activity's result code and intent back to the starting activity, as if it
        // had finished.
        shadowOf(activity).receiveResult(web, shadowOf(webActivity).resultCode, shadowOf(webActivity).resultIntent)

        runUntil(::state) { "Чек на почту" in sheet() && "Колонка 1" in sheet() && sheet().any { "500" in it } }
        // The status is read from the map taken before the flow, which relies on the stub changing
        // that map in place.
        assertEquals("completed", order["status"])
    }

    @Test
    fun fiveHundredRoublesBySbpOpenTheChosenBanksAppAndBackInTheAppEndOnTheSuccessScreen() {
        // A fake installed package with a label and an icon, so the SBP sheet can list it as a
        // bank.
        val bank = ApplicationInfo().also { it.packageName = "ru.example.banka"; it.nonLocalizedLabel = "Банк А" }
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = bank.packageName; it.applicationInfo = bank })
        shadowOf(app.packageManager).setApplicationIcon(bank.packageName, ColorDrawable(Color.GREEN))
        payFiveHundredRoublesBy("СБП")
        runUntil(::state) { "Банк А" in sheet() }
        tapText(topWindow(), "Банк А")

        runUntil(::state) { shadowOf(activity).peekNextStartedActivity() != null }
        val bankApp = shadowOf(activity).nextStartedActivity
        val order = backend.fuelOrders.last()
        assertEquals("sbp", order["paymentMethod"])
        // The intent targets the chosen bank's package and carries the order's payment page
        // address.
        assertEquals("ru.example.banka", bankApp.`package`)
        assertEquals("https://pay.app.example/fuel/order/${order["orderId"]}", bankApp.dataString)
        // Even a canceled result with no data leads to the success sheet, so the outcome comes
        // from the order state, not the result code.
        shadowOf(activity).receiveResult(bankApp, Activity.RESULT_CANCELED, null)

        runUntil(::state) { "Чек на почту" in sheet() && "Колонка 1" in sheet() && sheet().any { "500" in it } }
        assertEquals("completed", order["status"])
    }

    @Test
    fun aPumpWithAnUnfinishedOrderIsBusyAndTheKeypadDoesNotOpen() {
        // An unpaid order on station 501, pump 1, makes the stub's ping for that pump report it as
        // busy.
        val unfinished = mutableMapOf<String, Any?>("stationId" to 501, "columnId" to 1, "status" to "wait_for_payment")
        backend.fuelOrders += unfinished
        try {
            openPumps()
            tap(R.id.btnPrimary)
            runUntil(::state) { app.getString(R.string.gas_station_column_busy_desc) in sheet() }
            assertTrue(sheet().toString(), "Ввести сумму" !in sheet())
            assertTrue(backend.calls.toString(), "GET fuel/station/501/column/1/ping" in backend.calls)
        } finally {
            // Removed in finally so later tests see the pump free.
            backend.fuelOrders -= unfinished
        }
    }

    @Test
    fun aFailedPaymentCheckOffersToRetryAndTheRetryShowsTheResult() {
        openKeypad()
        // Keys 1, 0, 0 enter 100 roubles.
        tap(R.id.btnOne)
        tap(R.id.btnZero)
        tap(R.id.btnZero)
        // The status check fails only after the amount is confirmed, so the error appears after
        // continuing with the card.
        backend.failing += "GET fuel/order/{id}/status"
        try {
            tap(R.id.btnConfirm)
            runUntil(::state) { sheet().any { it.startsWith("Карта") } }
            tap(R.id.btnContinue)
            runUntil(::state) { app.getString(R.string.fuel_flow_error_title) in sheet() }
        } finally {
            backend.failing -= "GET fuel/order/{id}/status"
        }
        // The failure is lifted before retry, so the retry reaches the success sheet for 100
        // roubles.
        tapText(topWindow(), app.getString(R.string.fuel_flow_error_retry))
        runUntil(::state) { "Чек на почту" in sheet() && "Колонка 1" in sheet() && sheet().any { "100" in it } }
        // No method was tapped in this flow, and the order records card_recurrent.
        assertEquals("card_recurrent", backend.fuelOrders.last()["paymentMethod"])
    }

    @Test
    fun aPaidOrderBeingFuelledShowsItsPumpFuelAndAmountThenTheSuccessScreen() {
        // Pays with the saved card shown under this title.
        payFiveHundredRoublesBy("Карта •••• 4417")

        // The stub keeps the order in fueling long enough for the fueling sheet and the check
        // below, then completes it.
        runUntil(::state) { "Можно заправляться" in sheet() }
        assertTrue(sheet().toString(), sheet().containsAll(listOf("Колонка 1", "АИ-92", "на 500,00 ₽", "Не вешайте пистолет до окончания заправки")))
        assertEquals("fueling", backend.fuelOrders.last()["status"])
        runUntil(::state) { "Чек на почту" in sheet() }
        assertEquals("completed", backend.fuelOrders.last()["status"])
    }

    @Test
    fun aSavedCardShortOfMoneyFailsThePaymentAndPayingAgainReturnsToTheKeypad() {
        openKeypad()
        // Keys 5, 0, 0, 0 enter 5000 roubles, which this flow ends in payment_fail.
        tap(R.id.btnFive)
        tap(R.id.btnZero)
        tap(R.id.btnZero)
        tap(R.id.btnZero)
        tap(R.id.btnConfirm)
        runUntil(::state) { sheet().any { it.startsWith("Карта") } }
        tap(R.id.btnContinue)
        runUntil(::state) { app.getString(R.string.fueling_try_to_pay_again) in sheet() }
        // The amount is grouped with a no-break space: "5 000,00 ₽".
        assertTrue(sheet().toString(), "5\u00A0000,00 ₽" in sheet())
        assertEquals("payment_fail", backend.fuelOrders.last()["status"])
        // Cancelling the retry offer returns to the keypad, recognised by "Далее".
        tap(R.id.btnCancel)
        runUntil(::state) { "Далее" in sheet() }
    }

    @Test
    fun anOrderTheTankCannotFillIsCanceledByTheStationWithTheSumGoingBack() {
        openKeypad()
        // Keys 2, 5, 0, 0 enter 2500 roubles, which the stub cancels at the station.
        tap(R.id.btnTwo)
        tap(R.id.btnFive)
        tap(R.id.btnZero)
        tap(R.id.btnZero)
        tap(R.id.btnConfirm)
        runUntil(::state) { sheet().any { it.startsWith("Карта") } }
        tap(R.id.btnContinue)
        runUntil(::state) { sheet().any { it.startsWith("Заправка отменена.") } }
        // The cancel message must name the returned sum, grouped with a no-break space as "2 500".
        assertTrue(sheet().toString(), sheet().any { it.startsWith("Заправка отменена.") && "2\u00A0500" in it })
        assertEquals("canceled", backend.fuelOrders.last()["status"])
        tap(R.id.btnSubmit)
        // Submitting returns to the pump list, recognised by "К колонкам".
        runUntil(::state) { "К колонкам" in sheet() }
    }

    @Test
    fun theLocationRefusedForGoodAgainSaysWhyTheStationNeedsIt() {
        // Only status is written here, with no coordinates, unlike openFuels. commit writes it
        // before the activity starts.
        app.getSharedPreferences("geo_location", Context.MODE_PRIVATE).edit().putInt("status", 1).commit()
        activity = Robolectric.buildActivity(MeldetroActivity::class.java, MeldetroActivity.createIntent(app)).setup().get()
        runUntil(::state) { "АЗС №12 Тверская" in texts(activity.window.decorView) }
        tapText(activity.window.decorView, "АЗС №12 Тверская")
        runUntil(::state) { sheet().any { it.startsWith("АИ-92") } }

        // Robolectric records the last permission request, so its code and permissions can be
        // answered directly.
        val request = shadowOf(activity).lastRequestedPermission
        // The array is sized to the request, so every requested permission comes back denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        runUntil(::state) { app.getString(R.string.fuel_location_message) in sheet() }
    }

    @Test
    fun theInfoPageListsTheStationsFuelsWithTheirPrices() {
        openFuels()
        tap(R.id.ivInfo)
        // The info page shows a per-litre price for each of the station's fuels.
        runUntil(::state) { "52,90 ₽ за литр" in sheet() }
        assertTrue(sheet().toString(), sheet().containsAll(listOf("ai92", "АИ-95", "58,10 ₽ за литр")))
    }

    @Test
    fun theGasExplanationPagesLimitLinkOpensTheFillingRulesAtTheAddressTheServersConfigGives() {
        // A station reached through the brand filter, with the gas fuel chosen.
        openPumps("АЗС №7 Садовое кольцо", "Роснефть", "Газ")
        // Taps the item labelled "2", then waits for the carousels to stop, for the reason given
        // on settled.
        tapText(topWindow(), "2")
        runUntil(::state, ::settled)
        tap(R.id.btnPrimary)
        runUntil(::state) { "Ввести сумму" in sheet() }
        val limit = topWindow()!!.findViewById<TextView>(R.id.tvSubBody)!!
        assertEquals("Объём газа ограничен правилами заправки", limit.text.toString())
        (limit.text as Spanned).getSpans(0, limit.text.length, ClickableSpan::class.java).single().onClick(limit)

        // The rules page is started from the application context, so the intent is read from the
        // application's shadow.
        val rules = Robolectric.buildActivity(DocumentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = { rules.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
        runUntil(page) { page() == "https://app.example/fuel/gas-filling-rules" }
    }

    /** 500 roubles on the keypad, paid by the payment method titled [method]. */
    private fun payFiveHundredRoublesBy(method: String) {
        openKeypad()
        tap(R.id.btnFive)
        tap(R.id.btnZero)
        tap(R.id.btnZero)
        tap(R.id.btnConfirm)
        // The method's title must be in a showing sheet before it can be tapped.
        runUntil(::state) { method in sheet() }
        tapText(topWindow(), method)
        tap(R.id.btnContinue)
    }

    /** At the stand-in position, a few hundred meters from the station: the station, АИ-92, pump 1, the explanation, the keypad. */
    private fun openKeypad() {
        // btnPrimary opens the explanation sheet, and its actionButton opens the keypad.
        openPumps()
        tap(R.id.btnPrimary)
        runUntil(::state) { "Ввести сумму" in sheet() }
        tap(R.id.actionButton)
        runUntil(::state) { "Далее" in sheet() }
    }

    private fun openPumps(station: String = "АЗС №12 Тверская", brand: String? = null, fuel: String? = null) {
        openFuels(station, brand)
        // Finds the first TextView whose text starts with the fuel name, climbs parents until one
        // is clickable, and clicks it. generateSequence stops at a parent that is not a View.
        fuel?.let { name -> generateSequence(allViews(topWindow()!!).first { it is TextView && it.text.startsWith(name) }) { it.parent as? View }.first { it.isClickable }.performClick() }
        // Waits until every carousel is idle before the next tap.
        runUntil(::state, ::settled)
        tap(R.id.ivGoToColumns)
        runUntil(::state) { "Выбрать колонку" in sheet() }
        tapText(topWindow(), "Выбрать колонку")
        runUntil(::state) { "Продолжить" in sheet() }
    }

    private fun openFuels(station: String = "АЗС №12 Тверская", brand: String? = null) {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // Coordinates are stored as strings. commit writes them synchronously, before the activity
        // is built.
        app.getSharedPreferences("geo_location", Context.MODE_PRIVATE).edit()
            .putString("latitude", "55.7600").putString("longitude", "37.6100").commit()
        activity = Robolectric.buildActivity(MeldetroActivity::class.java, MeldetroActivity.createIntent(app)).setup().get()
        // The default station's name means the list has loaded, even when another station is
        // wanted.
        runUntil(::state) { "АЗС №12 Тверская" in texts(activity.window.decorView) }
        // The brand filter is opened with ibClose, the brand is chosen, and the filter is applied
        // before the station is tapped.
        brand?.let {
            activity.findViewById<View>(R.id.ibClose)!!.performClick()
            runUntil(::state) { it in sheet() }
            tapText(topWindow(), it)
            tapText(topWindow(), "Применить")
        }
        runUntil(::state) { station in texts(activity.window.decorView) }
        tapText(activity.window.decorView, station)
        // Any text starting with "АИ-9" means the station's fuel sheet is open.
        runUntil(::state) { sheet().any { it.startsWith("АИ-9") } }
    }

    /**
     * Depth-first walk returning the view, then its descendants in child order.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    /** The carousels stand still: a tapped item scrolls to the centre, where the snap selects it again and drops what the screen had started. */
    private fun settled() = allViews(topWindow()!!).filterIsInstance<RecyclerView>()
        .none { it.scrollState != RecyclerView.SCROLL_STATE_IDLE || it.layoutManager?.isSmoothScrolling == true }

    /**
     * Throws when no dialog is showing or the id is missing from the newest one.
     */
    private fun tap(id: Int) = topWindow()!!.findViewById<View>(id)!!.performClick()

    private fun topWindow(): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView

    /**
     * Joins the texts of every showing dialog, oldest first, so one check sees stacked sheets.
     */
    private fun sheet(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window?.decorView) }

    /**
     * Bundles screen texts, sheet texts and the call log for each runUntil.
     */
    private fun state() = Triple(texts(activity.window.decorView), sheet(), backend.calls)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
