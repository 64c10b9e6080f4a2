/*
 * Robolectric tests of the taxes features: adding INN and SNILS, the document lists, paying,
 * reloading, UIN lookup, the deduction sign-in and calculator, search, hidden INNs and help. All
 * tests share one backend stub; setUp clears its profiles, and tests that change tax statuses or
 * features put them back in finally blocks. runFollowing builds each started activity and makes it
 * the current activity, since Robolectric does not launch them. tap clicks the nearest clickable
 * ancestor of a label. keepDocuments seeds profile documents and has the app save them before a
 * test opens the main screen on the taxes tag.
 */
package ru.syredex.android.taxes

import android.app.Activity
import android.graphics.PixelFormat
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.splash.SplashActivity
import ru.syredex.android.taxes.details.TaxDetailsActivity
import ru.syredex.android.taxes.ndflka.landing.NdflkaLandingActivity
import ru.syredex.android.taxes.ndflka.signin.NdflkaSignInActivity
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.texts
import testing.viewWithText
import testing.views

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TaxesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The current screen; runFollowing replaces it and shown/tap read it.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        allowNotificationsAndGoOnline(app)
        // Each test starts with a user holding no documents unless it seeds some itself.
        backend.profiles.clear()
    }

    @Test
    fun addingAnInnOnTheTaxesTabKeepsItAndShowsItsTaxes() {
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runFollowing { activity is MainActivity && "Налоги" in shown() }
        tap("Налоги")
        runFollowing { "Найти налоги" in shown() }

        // A 12-digit INN typed straight into the field.
        activity.findViewById<EditText>(R.id.etInn)!!.setText("500100732259")
        views(activity.window.decorView).first { it.id == R.id.btnSubmit }.performClick()

        runFollowing { "Транспортный налог" in shown() }
        assertTrue("Налог на имущество" in shown())
        // Matches the add-INN request for any profile document id.
        assertTrue(backend.calls.toString(), backend.calls.any { it.matches(Regex("POST profile/document/\\d+/inn")) })
        // first() takes the current list from the DAO's flow, so the app must have stored exactly
        // this one INN.
        assertEquals(listOf("500100732259"), runBlocking { App.appComponent().database().innDao().observeAll().first() }.map { it.number })
    }

    @Test
    fun aSnilsAddedOnItsPageIsCheckedThenKeptWithItsTaxes() {
        val page = openSnilsPage()
        // First attempt: a number the app rejects with its checksum error.
        page.requireViewById<EditText>(R.id.etSnils).setText("112-233-445 90")
        page.requireViewById<EditText>(R.id.etSurname).setText("Иванов")
        page.requireViewById<EditText>(R.id.etName).setText("Иван")
        page.requireViewById<View>(R.id.btnSubmit).performClick()
        // No activity changes here, so plain runUntil is used instead of runFollowing.
        runUntil(::state) { app.getString(R.string.add_snils_error_checksum) in shown() }

        // Only the SNILS field is retyped; surname and name stay filled from the first attempt.
        page.requireViewById<EditText>(R.id.etSnils).setText("112-233-445 95")
        page.requireViewById<View>(R.id.btnSubmit).performClick()
        runFollowing { "Налог на имущество" in shown() }
        // The stub receives digits only: "112-233-445 95" becomes "11223344595".
        assertEquals(listOf("11223344595"), backend.snilses.map { it["snils"] })
    }

    @Test
    fun aSnilsTheAccountAlreadyHoldsIsAnsweredAlreadyAddedAndShownWithItsTaxes() {
        // The server already holds this SNILS under the user's profile document.
        backend.profiles += mutableMapOf<String, Any?>("id" to 1L, "profileDocuments" to mutableListOf(mapOf("id" to 2L, "profileId" to 1L, "inns" to emptyList<Any>(),
            "passports" to emptyList<Any>(), "snilss" to mutableListOf(mapOf("id" to 12L, "profileDocumentId" to 2L, "snils" to "11223344595")))))
        val page = openSnilsPage()
        page.requireViewById<EditText>(R.id.etSnils).setText("112-233-445 95")
        page.requireViewById<EditText>(R.id.etSurname).setText("Иванов")
        page.requireViewById<EditText>(R.id.etName).setText("Иван")
        page.requireViewById<View>(R.id.btnSubmit).performClick()

        runFollowing { "Налог на имущество" in shown() }
        // The app answers with a toast naming the SNILS and still shows its taxes.
        assertEquals("СНИЛС 11223344595 уже добавлен", ShadowToast.getTextOfLatestToast())
        // The stub's SNILS list still holds one entry after the submit.
        assertEquals(1, backend.snilses.size)
    }

    /** The taxes tab's SNILS page, opened from the launcher by a user with no tax document kept. */
    private fun openSnilsPage(): View {
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runFollowing { activity is MainActivity && "Налоги" in shown() }
        tap("Налоги")
        runFollowing { "СНИЛС" in shown() }
        tap("СНИЛС")
        // Waits until the SNILS field exists on some page of the pager.
        runUntil(::state) { views(activity.window.decorView).any { it.id == R.id.etSnils } }
        // The pager keeps the other documents' pages beside this one: the fields are this page's.
        return generateSequence(activity.findViewById<View>(R.id.etSnils)) { it.parent as? View }.first { it.findViewById<View>(R.id.btnSubmit) != null }
    }

    @Test
    fun theAllDocumentsPageListsTheTaxesOfEveryDocument() {
        // One INN document and one SNILS document under the same profile document.
        keepDocuments(
            inns = listOf(mapOf("id" to 11L, "inn" to "500100732259", "name" to "", "surname" to "", "patronymic" to "")),
            snilses = listOf(mapOf("id" to 12L, "profileDocumentId" to 2L, "snils" to "11223344595")),
        )
        // Opens the main screen on the taxes tag directly, skipping the splash.
        activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_taxes")).setup().get()

        // The all-documents page counts the unpaid taxes of both documents: two of the INN, one of the SNILS.
        runUntil(::state) { "Все" in shown() && "Неоплаченных налогов: 3" in shown() }
        // The tab's sync keeps the fetched taxes of both documents.
        runUntil(::state) { runBlocking { App.appComponent().database().taxDao().getAll() }.map { it.inn }.toSet() == setOf("500100732259", "11223344595") }
    }

    @Test
    fun movingATaxToPaidMarksItPaidOnTheServer() {
        // An INN whose taxes on the stub include tax 7005.
        keepDocuments(inns = listOf(mapOf("id" to 11L, "inn" to "772812345678", "name" to "", "surname" to "", "patronymic" to "")))
        activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_taxes")).setup().get()
        runUntil(::state) { "Транспортный налог" in shown() }

        tap("Транспортный налог")
        runFollowing { activity is TaxDetailsActivity && "Перенести в оплаченные" in shown() }
        tap("Перенести в оплаченные")
        // Tapping the action opens a confirmation dialog with the same title.
        runUntil(::state) { dialogTexts().contains("Перенести в оплаченные") }
        // The dialog's window background is translucent, not opaque.
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.background.opacity != PixelFormat.OPAQUE)
        views(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == R.id.mainButton }.performClick()

        // Both a forcePaid call and the stub's own record of tax 7005 must show the change.
        runUntil(::state) { "POST tax/forcePaid" in backend.calls && backend.tax("7005")["status"] == "paid" }
    }

    @Test
    fun pullingTheTaxesListDownLoadsItAgainFromTheServer() {
        // Cast so the stub's tax record can be changed in place; the finally block restores it
        // because the stub outlives this test.
        val tax = backend.tax("7005") as MutableMap
        tax["status"] = "notpaid"
        // backend.calls builds up across the class, so list loads are counted from this baseline.
        val loadsBefore = backend.calls.count { it == "GET tax/taxesList" }
        keepDocuments(inns = listOf(mapOf("id" to 11L, "inn" to "772812345678", "name" to "", "surname" to "", "patronymic" to "")))
        activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_taxes")).setup().get()
        // The list has loaded and the tab has synced.
        runUntil(::state) { "Неоплаченных налогов: 1" in shown() && backend.calls.count { it == "GET tax/taxesList" } >= loadsBefore + 2 }

        // Marks the tax paid on the server only; the app learns of it through the pull.
        tax["status"] = "paid"
        try {
            val layout = views(activity.window.decorView).filterIsInstance<SmartRefreshLayout>().first()

            // A pull joins a sync still running from before the tax was paid, so once that ends the user pulls again.
            runUntil(::state) {
                // Runs each pass, so a new pull starts whenever the layout goes idle, until the
                // screen shows the check button and no unpaid count.
                if (layout.state == RefreshState.None) layout.autoRefresh()
                "ПРОВЕРИТЬ НАЛОГИ" in shown() && "Неоплаченных налогов: 1" !in shown()
            }
        } finally {
            // Restores the stub for later tests even if the wait fails.
            tax["status"] = "notpaid"
        }
    }

    @Test
    fun theListsPayAllBarPaysEveryUnpaidTaxByCardThenChecksForNewTaxes() {
        openTaxesOfAKeptInn()
        // Kept so the test can return to the list after runFollowing switches to the prepay and
        // bank screens.
        val list = activity
        runUntil(::state) { "Неоплаченных налогов: 2" in shown() }
        try {
            tap("Банковская карта")
            // The card button opens prepay with both unpaid taxes selected: 2 of 2.
            runFollowing { activity is PrepayActivity && "Выбрано 2 из 2" in shown() }
            activity.requireViewById<View>(R.id.btn_pay).performClick()
            // Waits until the bank WebView has a client, since the test drives that client next.
            runUntil(::state) { views(activity.window.decorView).any { it is WebView && shadowOf(it).webViewClient != null } }
            val bankPage = views(activity.window.decorView).filterIsInstance<WebView>().first()
            // Reports the page as finished at the stub's bank/step3.jsp address; the test then
            // waits for the stub to show both taxes paid.
            shadowOf(bankPage).webViewClient.onPageFinished(bankPage, "${backend.url}bank/step3.jsp")
            runUntil(::state) { listOf("7001", "7002").all { backend.tax(it)["status"] == "paid" } }

            // Nothing left unpaid, the bar's button checks for new taxes: the list loads again.
            activity = list
            // With both taxes paid, the pay bar shows the check-taxes button in place of the
            // unpaid count.
            runUntil(::state) { "ПРОВЕРИТЬ НАЛОГИ" in shown() }
            val loadsBefore = backend.calls.count { it == "GET tax/taxesList" }
            tap("Банковская карта")
            // Pressing the same bar again now reloads the list instead of paying.
            runUntil(::state) { backend.calls.count { it == "GET tax/taxesList" } > loadsBefore }
        } finally {
            // Restores both taxes for later tests.
            listOf("7001", "7002").forEach { (backend.tax(it) as MutableMap)["status"] = "notpaid" }
        }
    }

    @Test
    fun aTaxFoundByItsUinOnTheUinTabOpensItsPrepay() {
        // A profile with only a passport document, so the taxes tab shows its document choices.
        backend.profiles += mutableMapOf<String, Any?>("id" to 1L, "profileDocuments" to mutableListOf(mapOf("id" to 2L, "profileId" to 1L, "inns" to emptyList<Any>(),
            "passports" to listOf(mapOf("id" to 13L, "profileDocumentId" to 2L, "surname" to "Иванов", "name" to "Иван",
                "patronymic" to "Иванович", "birthday" to "1990-03-05", "number" to "4510123456")), "snilss" to emptyList<Any>())))
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runFollowing { activity is MainActivity && "Налоги" in shown() }
        tap("Налоги")
        runFollowing { "УИН" in shown() }
        tap("УИН")

        // A 20-digit UIN; the stub answers it with a land tax.
        activity.requireViewById<EditText>(R.id.etAddUin).setText("18209965240381234573")
        activity.requireViewById<View>(R.id.btnUinSubmit).performClick()
        runFollowing { activity is PrepayActivity && "Земельный налог" in shown() }
        // The lookup went through the stub's uinInfo endpoint.
        assertTrue(backend.calls.toString(), "GET tax/uinInfo" in backend.calls)
    }

    @Test
    fun theDeductionLinkOpensTheSignInWhoseServiceRefusesALatinNameThenRegistersTheUser() {
        // Builds the deep-link activity with the deduction link; runFollowing then follows to the
        // sign-in it starts.
        activity = Robolectric.buildActivity(DeepLinkActivity::class.java, DeepLinkActivity.createDeepLinkIntent(app, "syredex://ndflka")).setup().get()
        runFollowing { activity is NdflkaSignInActivity && "Зарегистрироваться" in shown() }

        // The name is Latin on purpose, so the first submit is refused.
        mapOf(R.id.tilName to "Ivan", R.id.tilSurname to "Смирнов", R.id.tilPhone to "9265550142", R.id.tilEmail to "smirnov@mail.example")
            .forEach { (id, text) -> activity.requireViewById<TextInputLayout>(id).editText!!.setText(text) }
        tap("Зарегистрироваться")
        // The refusal is a field error on the same screen, so no activity change is followed.
        runUntil(::state) { "Имя пишется русскими буквами" in shown() }
        activity.requireViewById<TextInputLayout>(R.id.tilName).editText!!.setText("Иван")
        tap("Зарегистрироваться")

        runUntil(::state) { "Заявка отправлена" in dialogTexts() }
        // The phone reaches the stub with a leading 7: "9265550142" becomes "79265550142".
        assertEquals(mapOf("firstname" to "Иван", "lastname" to "Смирнов", "phone" to "79265550142", "email" to "smirnov@mail.example"), backend.ndflkaUser)
    }

    @Test
    fun searchingTheTaxesTabKeepsTheTaxesWhoseNameHoldsTheQuery() {
        openTaxesOfAKeptInn()

        activity.requireViewById<View>(R.id.ivSearch).performClick()
        // Typing alone filters the list; no submit is pressed.
        activity.requireViewById<EditText>(R.id.etSearch).setText("Земельный")
        runUntil(::state) { "Транспортный налог" !in shown() }
        // Of the shown texts, those ending in "налог" are tax names; only the land tax is left.
        assertEquals(listOf("Земельный налог"), shown().filter { it.endsWith("налог") })
    }

    @Test
    fun aHiddenInnWithUnpaidTaxesOpensTheHiddenInnsScreenWhereTypingItShowsItsTaxesAgain() {
        // Feature key on the shared stub; the finally block turns it off again.
        backend.features[245] = true
        try {
            activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The tab carries a dot while the hidden INN has unpaid taxes.
            runFollowing { activity is MainActivity && "Налоги •" in shown() }
            // The tab's label carries the dot, so the exact text is tapped.
            tap("Налоги •")
            runUntil(::state) { "Налоги по скрытым ИНН" in shown() }
            // Matched by prefix because the amount follows in the same text.
            assertTrue(shown().toString(), shown().any { it.startsWith("Неоплаченных налогов: 1 на сумму 2") })

            // Retyping the hidden INN on its screen adds it back.
            activity.requireViewById<TextInputLayout>(R.id.tilInn).editText!!.setText("772812345678")
            activity.requireViewById<View>(R.id.btnAccept).performClick()
            runUntil(::state) { "Транспортный налог" in shown() }
            // The stub then holds it as an ordinary INN and has no hidden INNs left.
            assertEquals(listOf("772812345678"), backend.inns.map { it["inn"] })
            assertTrue(backend.hiddenInns.isEmpty())
        } finally {
            backend.features[245] = false
        }
    }

    @Test
    fun theFeedsDeductionTileOpensTheCalculatorWhoseRefundStopsAtTheTypesCap() {
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runFollowing { activity is MainActivity && "Вычеты" in shown() }
        tap("Вычеты")
        // The feed tile leads to the deduction landing, which lists deduction types.
        runFollowing { activity is NdflkaLandingActivity && "Покупка жилья" in shown() }

        tap("Покупка жилья")
        // Setting the price alone recomputes the refund text, with no submit.
        activity.requireViewById<EditText>(R.id.etPrice).setText("3000000")
        // For a price of 3 000 000 ₽ the test expects 260 000 ₽.
        assertTrue(shown().toString(), "Можно вернуть 260 000 ₽ с 3 000 000 ₽" in shown())
    }

    @Test
    fun theTaxesHelpShowsTheContactsAndOpensTheSupportPageOfTheAppConfig() {
        openTaxesOfAKeptInn()

        activity.requireViewById<View>(R.id.ivHelp).performClick()
        // The help opens as a dialog, so its texts are read through dialogTexts.
        runUntil(::state) { "Как мы ищем налоги" in dialogTexts() }
        val help = ShadowDialog.getLatestDialog().window!!.decorView
        // Contacts opens within the same dialog view, so the same decor view is used for the next
        // click.
        viewWithText(help, "Контакты").performClick()
        runUntil(::state) { "ВКонтакте" in dialogTexts() }

        viewWithText(help, "Написать в поддержку").performClick()
        // The support button leaves the dialog for a separate activity holding a WebView.
        runFollowing { activity is UserNotificationsActivity }
        val web = activity.requireViewById<WebView>(R.id.webView)
        // The support page URL carries the user's id as a query parameter.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("https://communications.app.example/support?userId="))
    }

    /** The taxes tab on the taxes of an INN that the app has kept. */
    private fun openTaxesOfAKeptInn() {
        // Seeds the server and the app's kept documents before the main screen opens.
        keepDocuments(inns = listOf(mapOf("id" to 11L, "inn" to "500100732259", "name" to "", "surname" to "", "patronymic" to "")))
        activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, tag = "tag_taxes")).setup().get()
        // The transport tax shows once the list for this INN has loaded.
        runUntil(::state) { "Транспортный налог" in shown() }
    }

    /** The server holds these documents under one profile document, and the app has kept them. */
    private fun keepDocuments(inns: List<Map<String, Any?>> = emptyList(), snilses: List<Map<String, Any?>> = emptyList()) {
        // One profile with one profile document, holding the given INNs and SNILSes and no
        // passports.
        backend.profiles += mutableMapOf<String, Any?>(
            "id" to 1L,
            "profileDocuments" to mutableListOf(
                mapOf("id" to 2L, "profileId" to 1L, "inns" to inns, "passports" to emptyList<Any>(), "snilss" to snilses)
            ),
        )
        // Has the app save the seeded documents now, blocking until done, so the taxes tab opens
        // with them already kept.
        runBlocking { App.appComponent().taxesUpdater().saveDocuments() }
    }

    /** Runs the app until [done], following the activities it starts. */
    private fun runFollowing(done: () -> Boolean) = runUntil(::state) {
        // Consumes one started intent per pass and builds it as the new current activity; the
        // component must be explicit or the !! throws.
        shadowOf(app).nextStartedActivity?.let { next ->
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        done()
    }

    private fun tap(text: String) {
        // The first TextView whose whole text matches; first throws if the label is not on screen.
        var view: View? = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
        // Labels are often not clickable themselves, so the click goes to the nearest clickable
        // ancestor; view!! throws if there is none.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * Only a dialog still showing counts; a dismissed one yields null and so no texts.
     */
    private fun dialogTexts(): List<String> = texts(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun shown(): List<String> = texts(activity.window.decorView)

    /**
     * Screen texts, dialog texts and stub calls together, as the state runUntil is given.
     */
    private fun state() = Triple(shown(), dialogTexts(), backend.calls)

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
