/*
 * Drives TaxDetailsActivity under Robolectric against a BackendStub and opens it for tax ids that
 * the stub serves. Each test calls allowNotificationsAndGoOnline, builds the activity and defines
 * a `shown` lambda over the window's texts, and for some tests the texts of the latest showing
 * dialog as well. It then polls that lambda with runUntil, taps views by their text and asserts on
 * what appears. The stub is one class rule shared by every test, so a change such as a failing
 * route has to be undone before the test ends.
 */
package ru.syredex.android.taxes.details

import android.view.View
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Feature
import features.FeatureManager
import stubs.backend.BackendStub
import testing.allowNotificationsAndGoOnline
import testing.runUntil
import testing.tapText
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h780dp")
class TaxDetailsTest {

    /**
     * This is the Robolectric application that every activity intent and helper is built from.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTaxShowsItsDetailRowsAndTheAdditionalOnesOnceTheirToggleIsTapped() {
        allowNotificationsAndGoOnline(app)
        // Adds a profile with one INN document to the stub. This has to happen before
        // saveDocuments below, which runs against the stub.
        backend.profiles += mutableMapOf<String, Any?>("id" to 1L, "profileDocuments" to mutableListOf(mapOf("id" to 2L, "profileId" to 1L,
            "inns" to listOf(mapOf("id" to 11L, "inn" to "770712345633", "name" to "", "surname" to "", "patronymic" to "")),
            "passports" to emptyList<Any>(), "snilss" to emptyList<Any>())))
        // runBlocking waits for saveDocuments to finish before the activity is built.
        runBlocking { App.appComponent().taxesUpdater().saveDocuments() }
        val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7006))).setup().get()
        // This is a lambda, not a value, so each call reads the window again. runUntil gets it
        // along with its condition.
        val shown = { texts(details.window.decorView) }
        // The activity loads its content asynchronously, so the test waits for a known row before
        // asserting.
        runUntil(shown) { "ИФНС № 7" in shown() }

        assertTrue(shown().toString(), listOf("Налоговый орган", "По этому УИН можно оплатить начисление в любом банке").all { it in shown() })
        // The additional rows stay hidden until their toggle is tapped.
        assertFalse("Ставка" in shown())
        tapText(details.window.decorView, "Дополнительные сведения")
        runUntil(shown) { "Ставка" in shown() && "13%" in shown() }
    }

    @Test
    fun aUnitedTaxShowsItsDebtAndItsInstalmentsAndUnpaidChargesBehindTheirHeaders() {
        allowNotificationsAndGoOnline(app)
        val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7008))).setup().get()
        val shown = { texts(details.window.decorView) }
        runUntil(shown) { "Задолженность" in shown() && "Рассрочка" in shown() }

        // Penalties are not listed until the unpaid charges header is opened.
        assertFalse("Пени" in shown())
        tapText(details.window.decorView, "Рассрочка")
        // Checks for one text that holds both the payment date and its paid status.
        runUntil(shown) { "Платежи за 2024 год" in shown() && shown().any { "28.03.2024" in it && "Оплачено" in it } }
        tapText(details.window.decorView, "Неоплаченные начисления")
        runUntil(shown) { shown().any { it.startsWith("Пени") } }
    }

    @Test
    fun feedbackSentFromTheTaxBannerShowsTheSentDialogAndTheBannerGoes() {
        allowNotificationsAndGoOnline(app)
        val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7006))).setup().get()
        // dialog() is null while no dialog is showing. In that case only the window's texts take
        // part.
        val shown = { texts(details.window.decorView) + texts(dialog()) }
        runUntil(shown) { BANNER in shown() }
        tapText(details.window.decorView, BANNER)
        // The feedback dialog opens asynchronously, so the test waits until its input field is
        // actually shown.
        runUntil(shown) { dialog()?.findViewById<EditText>(R.id.messageInput)?.isShown == true }
        dialog()!!.findViewById<EditText>(R.id.messageInput)!!.setText("Нет налога на вычет")
        tapText(dialog(), "Отправить")

        runUntil(shown) { "Спасибо! Отзыв отправлен" in shown() }
        // The stub records each feedback message it receives. The last one must be the text typed
        // above.
        assertEquals("Нет налога на вычет", backend.feedback.last())
        tapText(dialog(), "OK")
        runUntil(shown) { BANNER !in shown() }
    }

    @Test
    fun feedbackTheServerRefusesOpensTheErrorDialog() {
        allowNotificationsAndGoOnline(app)
        // Makes the stub refuse this route. The finally block removes it so the other tests
        // sharing the stub get a working route.
        backend.failing += "POST tax/feedback"
        try {
            val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7006))).setup().get()
            val shown = { texts(details.window.decorView) + texts(dialog()) }
            runUntil(shown) { BANNER in shown() }
            tapText(details.window.decorView, BANNER)
            runUntil(shown) { dialog()?.findViewById<EditText>(R.id.messageInput)?.isShown == true }
            dialog()!!.findViewById<EditText>(R.id.messageInput)!!.setText("Нет налога")
            tapText(dialog(), "Отправить")
            // The presence of a confirm button in the latest dialog marks the error dialog.
            runUntil(shown) { dialog()?.findViewById<View>(R.id.confirmButton) != null }
        } finally {
            backend.failing -= "POST tax/feedback"
        }
    }

    @Test
    fun theStatusRowOpensThePageAboutTheTaxStatusWithItsLinkAndSupport() {
        allowNotificationsAndGoOnline(app)
        val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7001))).setup().get()
        val shown = { texts(details.window.decorView) + texts(dialog()) }
        runUntil(shown) { "Следить за статусом" in shown() }
        tapText(details.window.decorView, "Следить за статусом")

        // The status page opens as a dialog, so only the dialog's texts are checked.
        runUntil(shown) { "Налог найден по ИНН и ещё не оплачен. Подробнее" in texts(dialog()) }
        assertTrue(texts(dialog()).toString(), listOf("Статус налога", "Налог не оплачен", "Написать в поддержку").all { it in texts(dialog()) })
    }

    @Test
    fun aTaxPaidInPartShowsItsPaidAndDueSumsAndItsPaymentsOnItsStatusPage() {
        allowNotificationsAndGoOnline(app)
        val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7009))).setup().get()
        val shown = { texts(details.window.decorView) + texts(dialog()) }
        runUntil(shown) { "Оплачен частично" in shown() }
        tapText(details.window.decorView, "Оплачен частично")

        runUntil(shown) { "Налог оплачен частично" in texts(dialog()) }
        // The amounts are matched in the rendered format, with a comma grouping the thousands.
        assertTrue(texts(dialog()).toString(), listOf("Оплачено 500", "Осталось оплатить 1,500").all { it in texts(dialog()) })
        assertTrue(texts(dialog()).toString(), texts(dialog()).any { it.startsWith("Частичная оплата 500") })
    }

    @Test
    fun theOfferOnTheStatusPageOfATaxWithPenaltiesClosesItAndOpensThePartsAmount() {
        allowNotificationsAndGoOnline(app)
        // Saves feature 166 as enabled in the app's preferences before the activity is built.
        FeatureManager(App.appComponent().preferences()).saveFeatures(listOf(Feature(166, true)))
        val details = Robolectric.buildActivity(TaxDetailsActivity::class.java, TaxDetailsActivity.createIntent(app, TaxDetailsArgs(7009))).setup().get()
        val shown = { texts(details.window.decorView) + texts(dialog()) }
        runUntil(shown) { "Оплачен частично" in shown() }
        tapText(details.window.decorView, "Оплачен частично")
        runUntil(shown) { OFFER in texts(dialog()) }

        tapText(dialog(), OFFER)

        runUntil(shown) { "Продолжить" in texts(dialog()) }
        // No showing dialog may still hold the offer text, which means tapping the offer closed
        // the status page.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && OFFER in texts(it.window?.decorView) })
    }

    /**
     * Returns the decor view of the most recent dialog that is still showing, or null when there
     * is none.
     */
    private fun dialog(): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView

    companion object {
        private const val BANNER = "Расскажите, что улучшить в налогах"
        private const val OFFER = "По налогу начислены пени: оплатите остаток частями"

        @get:ClassRule
        @JvmStatic
        val backend = BackendStub()
    }
}
